/*
 * No-op callbacks for stamina events; subclasses override what they need.
 */
package stamina;

public class StaminaListener {
    public void secondsChargedChanged(StaminaSystem staminaSystem){}
    public void staminaChange(StaminaSystem staminaSystem){}
}
