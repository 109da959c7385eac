/*
 * Holds updatables in insertion order and passes each frame's delta to every one of them.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

public class UpdateCenter {

	Array<Updatable> updates = new Array<Updatable>();
	
	public void add(Updatable value){
		updates.add(value);
	}
	
	public void update(float delta){
		for(int i=0;i<updates.size;i++){
			Updatable u = updates.get(i);
			u.update(delta);
		}
	}
}
