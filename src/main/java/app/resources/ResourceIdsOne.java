/*
 * Three Android resource identifiers held as public static int fields, not final.
 */
package app.resources;

/** Android resource identifiers. */
public abstract class ResourceIdsOne {
	
	public static int
			resourceOneA = 2130903079,
			resourceOneB = 2130903230,
			resourceOneC = 2130903314;
	
}
