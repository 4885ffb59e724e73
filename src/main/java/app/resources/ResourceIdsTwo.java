/*
 * Two Android resource identifiers held as public static int fields, not final.
 */
package app.resources;

/** Android resource identifiers. */
public abstract class ResourceIdsTwo {
	
	public static int
			resourceTwoA = 2131099752,
			resourceTwoB = 2131099753;
	
}
