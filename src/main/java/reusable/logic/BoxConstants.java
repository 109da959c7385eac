/*
 * Box2D filter bits for each group; each is a separate power of two, so groups can be ORed into a
 * mask.
 */
package reusable.logic;

public class BoxConstants {

	public static final short HEROGROUP = 2;
	public static final short HEROPROJGROUP = 4;
	public static final short ENEMYGROUP = 8;
	public static final short ENEMYPROJGROUP = 16;
	public static final short COLLECGROUP = 32;
	public static final short GROUNDGROUP = 4096;

}
