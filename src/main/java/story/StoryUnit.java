/*
 * A generic story step: a type, lists of ints, floats, strings and child units, and an optional
 * scene2d Action. What each slot means depends on the type. TEXT and ACTOR units keep an id at int
 * 0, ACTOR units keep a delay at float 0, and SCENE units keep their steps in the child list.
 */
package story;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

public class StoryUnit {
    /**
     * StoryControl.showUnit handles only TEXT, SCENE and ACTOR.
     */
    public enum UnitTypes{
        TEXT,CHOICE,SCENE,BATTLE,GAMEOVER,ACTOR
    }

    IntArray intValues;
    FloatArray floatValues;
    Array<String> stringValues;
    Array<StoryUnit> storyUnits;
    UnitTypes type;

    //TODO: MAKE ACTION USE POOL.

    private Action action;

    /**
     * Every list is created here, so the typed constructors chain to this one.
     */
    public StoryUnit(){
        intValues=new IntArray();
        floatValues=new FloatArray();
        stringValues =new Array<String>();
        storyUnits = new Array<StoryUnit>();
    }
    public StoryUnit(UnitTypes type) {
        this();
        setType(type);

    }

    public StoryUnit(UnitTypes type, int value) {
        this();
        setType(type);
        intValues.add(value);
    }

    public StoryUnit(UnitTypes type, String value) {
        this();
        this.type =type;
        addStringValue(value);
    }

    public void setType(UnitTypes type) {
        this.type = type;
    }

    /**
     * Index-based getters throw on an out-of-range index rather than returning a default.
     */
    public String getStringValue(int index){
        return stringValues.get(index);
    }

    public void addStringValue(String stringValue) {
        stringValues.add(stringValue);
    }

    public StoryUnit getStoryUnit(int index){
        return storyUnits.get(index);
    }

    public void addStoryUnit(StoryUnit storyUnit) {
        storyUnits.add(storyUnit);
    }

    /**
     * Pads with nulls so any index can be set, e.g. index 2 on an empty list adds three nulls,
     * then replaces the last one.
     */
    public void setTextValue(int index,String v){
        while(stringValues.size<=index)stringValues.add(null);
        stringValues.set(index, v);
    }

    public int getIntValue(int index){
        return intValues.get(index);
    }
    public void addInt(int i){
        intValues.add(i);
    }

    public float getFloatValue(int index){
        return floatValues.get(index);
    }
    public void addFloat(float f){
        floatValues.add(f);
    }

    /**
     * Returns the live list, so StoryHelper and the iterator stack work on the unit's own
     * children.
     */
    public Array<StoryUnit> getStoryUnits() {
        return storyUnits;
    }

    public void setAction(Action action) {
        this.action=action;
    }

    /**
     * The same Action instance is handed out each time.
     */
    public Action getAction() {
        return action;
    }

    public UnitTypes getType() {
        return type;
    }
}
