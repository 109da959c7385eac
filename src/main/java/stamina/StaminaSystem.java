/*
 * Turns elapsed clock time into stamina points. Each update adds the time since the bean's saved
 * time to its leftover charge. Every full milisToStamina chunk then adds one point to the
 * Resource, and the Resource's state is copied back into the bean. Listeners hear of every value
 * change the Resource reports, and of changes in whole seconds of leftover charge. Callers must
 * set the clock before setBean, set a positive milisToStamina, and call bind to register the
 * per-frame update.
 */
package stamina;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.BasicGame;
import reusable.logic.Resource;
import reusable.logic.Updatable;

import time.ClockAbstract;

/*
TO Slim this class i need to:
   make charging automatic and not
   it solves the time calculations and gives me stamina value
   it does not fire events.
 */
public class StaminaSystem {
    StaminaBean bean;
    ClockAbstract clock;
    /**
     * Milliseconds per stamina point; if it is not positive, the charging loop in update never
     * ends.
     */
    float milisToStamina;

    Resource stamina;
    Array<StaminaListener> listeners;
    Updatable updatable = new Updatable() {
        @Override
        public void update(float delta) {
            if(bean !=null){
                long currentTimeMili = clock.getTimeMili();
                // The saved time moves forward at once, so the same interval is never counted
                // twice.
                long dif = currentTimeMili - bean.getSavedTimeMili();
                bean.setSavedTimeMili(currentTimeMili);

                boolean updateSeconds;
                int oldSeconds = getSecondsCharged();
                bean.milisCharged+=dif;

                // The comparison is strict, so an exact multiple stays as charge. With 5000 per
                // point, 12000 gives two points and 2000 left over. 10000 gives one point and 5000
                // left over.
                while(bean.milisCharged>milisToStamina){
                    bean.milisCharged-=milisToStamina;
                    stamina.change(1);
                }

                int newSeconds = getSecondsCharged();
                updateSeconds = oldSeconds!=newSeconds;
                // secondsChargedChanged fires only when the whole-second count of leftover charge
                // differs from its value before the loop.
                for(int i=0;i<listeners.size;i++){
                    if(updateSeconds){
                        listeners.get(i).secondsChargedChanged(StaminaSystem.this);
                    }
                }
                //TODO DESASSOCIAR O STAMINA BEAN (And toutch listeners)
                bean.fillStamina(stamina);
            }
        }
    };

    public StaminaSystem() {
        stamina= new Resource();
        listeners = new Array<StaminaListener>();
        // Each valueChange the resource reports, whether from charging or from useUp, zeroStamina
        // or full, is forwarded to every stamina listener.
        stamina.addListener(new Resource.ResourceListener() {
            @Override
            public void valueChange(float amount, Resource un) {
                for(int i=0;i<listeners.size;i++){
                    listeners.get(i).staminaChange(StaminaSystem.this);
                }
                super.valueChange(amount, un);
            }
        });
    }

    public Resource getStamina() {
        return stamina;
    }

    public void addListener(StaminaListener staminaListener) {
        listeners.add(staminaListener);
    }

    public void setClock(ClockAbstract clock){
        this.clock = clock;
    }

    public void setSavedTimeMili(long timeMili){
        // A saved time of 0 counts as unset and becomes the clock's current time, so a fresh bean
        // starts charging from now.
        long time = timeMili==0?clock.getTimeMili():timeMili;
        bean.setSavedTimeMili(time);
    }

    public int getSecondsCharged(){
        if(bean==null)return 0;
        // Whole seconds of leftover charge, e.g. 2500 ms gives 2; returns 0 before any bean is
        // set.
        return MathUtils.floor(bean.milisCharged / 1000f);
    }

    public void setMaxStamina(int maxValue) {
        stamina.setMaxValue(maxValue);

    }
    public int getMaxValue(){
        return (int)stamina.getMaxValue();
    }
    public int getValue(){
        return (int)stamina.getValue();
    }


    /**
     * Needs setBean first; unlike getSecondsCharged it has no null check.
     */
    public float getMilisCharged(){
        return bean.milisCharged;
    }

    public long getSavedTimeMili() {
        return bean.getSavedTimeMili();
    }

    /**
     * Loads the bean's stamina into the resource, then normalises its saved time, which may read
     * the clock.
     */
    public void setBean(StaminaBean staminaBean) {
        bean = staminaBean;
        bean.fillResource(stamina);
        setSavedTimeMili(bean.getSavedTimeMili());
    }

    public void setMilisToStamina(float milis){
        milisToStamina = milis;
    }

    public void bind(BasicGame basicGame) {
        basicGame.getUpdateCenter().add(updatable);
    }

    /**
     * Truncated to whole seconds: 5500 ms gives 5.
     */
    public int getSecondsNecessary() {
        return (int)(milisToStamina/1000);
    }

    public void zeroStamina() {
        stamina.setCurrentValue(0);
    }

    /**
     * The cost is negated, so a positive cost lowers stamina.
     */
    public void useUp(int staminaCost) {
        stamina.change(-staminaCost);
    }

    public void full() {
        stamina.toMaxValue();
    }

    public void addMaxValue(int addedCost) {
        stamina.setMaxValue(stamina.getMaxValue()+addedCost);
    }
}
