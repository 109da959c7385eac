/*
 * A base listener with an empty newRecoil, which RecoilData calls on every recoil.
 */
package prinonia;

/**
 * Told of each recoil with its length in seconds and its kind (0 a hit, 1 the user's own skill).
 */
public class RecoilDataListener {

	public void newRecoil(float amount, int kind) {
	}
}
