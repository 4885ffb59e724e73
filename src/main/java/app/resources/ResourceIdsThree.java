/*
 * Groups forty-three Android resource identifiers into two sets of public static int fields,
 * seventeen upper and twenty-six lower. Because the fields are not final, any code can reassign
 * them, and readers see the current value rather than a compile-time constant.
 */
package app.resources;

/** Android resource identifiers. */
public abstract class ResourceIdsThree {

	/**
	 * Upper values step by one within runs: A to G, H to L, M to N, and O to Q, with gaps between
	 * the runs.
	 */
	public static int
			resourceThreeUpperA = 2131296288,
			resourceThreeUpperB = 2131296289,
			resourceThreeUpperC = 2131296290,
			resourceThreeUpperD = 2131296291,
			resourceThreeUpperE = 2131296292,
			resourceThreeUpperF = 2131296293,
			resourceThreeUpperG = 2131296294,
			resourceThreeUpperH = 2131296532,
			resourceThreeUpperI = 2131296533,
			resourceThreeUpperJ = 2131296534,
			resourceThreeUpperK = 2131296535,
			resourceThreeUpperL = 2131296536,
			resourceThreeUpperM = 2131296539,
			resourceThreeUpperN = 2131296540,
			resourceThreeUpperO = 2131296542,
			resourceThreeUpperP = 2131296543,
			resourceThreeUpperQ = 2131296544;

	/**
	 * Lower values rise by exactly one from A to Z, and Z sits one below the value of upper A.
	 */
	public static int
			resourceThreeLowerA = 2131296262,
			resourceThreeLowerB = 2131296263,
			resourceThreeLowerC = 2131296264,
			resourceThreeLowerD = 2131296265,
			resourceThreeLowerE = 2131296266,
			resourceThreeLowerF = 2131296267,
			resourceThreeLowerG = 2131296268,
			resourceThreeLowerH = 2131296269,
			resourceThreeLowerI = 2131296270,
			resourceThreeLowerJ = 2131296271,
			resourceThreeLowerK = 2131296272,
			resourceThreeLowerL = 2131296273,
			resourceThreeLowerM = 2131296274,
			resourceThreeLowerN = 2131296275,
			resourceThreeLowerO = 2131296276,
			resourceThreeLowerP = 2131296277,
			resourceThreeLowerQ = 2131296278,
			resourceThreeLowerR = 2131296279,
			resourceThreeLowerS = 2131296280,
			resourceThreeLowerT = 2131296281,
			resourceThreeLowerU = 2131296282,
			resourceThreeLowerV = 2131296283,
			resourceThreeLowerW = 2131296284,
			resourceThreeLowerX = 2131296285,
			resourceThreeLowerY = 2131296286,
			resourceThreeLowerZ = 2131296287;
}
