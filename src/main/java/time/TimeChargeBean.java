package time;

/**Data o time charge-u
 * -savedTImeMili - trenutno sačuvano vreme u milisekundama
 * -milisCharged - vreme "punjenja" u milisekundama
 *
 */
public class TimeChargeBean {
	/**
	 * Zero means nothing is saved yet, so the next update stores the clock time instead of
	 * measuring a gap.
	 */
	private long savedTimeMili;
	private float milisCharged;
	public long getSavedTimeMili() {
		return savedTimeMili;
	}
	public void setSavedTimeMili(long savedTimeMili) {
		this.savedTimeMili = savedTimeMili;
	}
	public float getMilisCharged() {
		return milisCharged;
	}
	public void setMilisCharged(float milisCharged) {
		this.milisCharged = milisCharged;
	}
	public void addMilisCharged(long dif) {
		this.milisCharged +=dif;
	}
}
