/*
 * Holds a single global static flag, takingScreens, which starts false.
 */
package reusable.experimental;

public class Debug {

	public static boolean takingScreens =false;
}
