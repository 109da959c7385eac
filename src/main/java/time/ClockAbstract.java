package time;

/**Ponašanja:
 * -ima trenutno vreme
 *
 */
public class ClockAbstract {
	
	/**
	 * With this base value every update adds zero charge, so the charge never grows.
	 */
	public long getTimeMili(){
		return 0;
	}
}
