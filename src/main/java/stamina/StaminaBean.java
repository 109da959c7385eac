/*
 * Holds the saved stamina state: current and maximum stamina, the leftover charge in milliseconds
 * and the last saved clock time. fillStamina copies a Resource's value and maximum into the bean,
 * and fillResource writes them back, so the bean and a live Resource can be synced in either
 * direction.
 */
package stamina;

import reusable.logic.Resource;

public class StaminaBean {
    int currentStamina, maxStamina;

    //time stuff
    float milisCharged;
    private long savedTimeMili;

    public int getMaxStamina(){
        return maxStamina;
    }
    public int getCurrentStamina(){
        return currentStamina;
    }
    public long getSavedTimeMili(){
        return savedTimeMili;
    }
    public float getMilisCharged(){
        return milisCharged;
    }

    public void setMilisCharged(float t){
        milisCharged=t;
    }
    public void setSavedTimeMili(long t){
        savedTimeMili=t;
    }

    /**
     * Both values are cast to int, so any fraction in the resource is dropped.
     */
    public void fillStamina(Resource stamina){
        currentStamina = (int)stamina.getValue();
        maxStamina = (int)stamina.getMaxValue();
    }

    public void fillResource(Resource res){
        res.setMaxValue(maxStamina);
        res.setCurrentValue(currentStamina);
    }
    public void setMaxStamina(int v) {
        this.maxStamina = v;
    }
    public void setCurrentStamina(int currentStamina) {
        this.currentStamina = currentStamina;
    }
}
