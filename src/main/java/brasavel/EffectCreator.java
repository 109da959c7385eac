/*
 * Factory that EffectManager asks for a new Effect by id, and for the highest id it pre-pools.
 */
package brasavel;

public class EffectCreator {

    public Effect get(int target) {
        return null;
    }
    public int getMaxId(){
        return 0;
    }
}
