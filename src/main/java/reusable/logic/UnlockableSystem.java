/*
 * Unlocks positions whose condition passes each time recheckLocks runs, telling listeners once per
 * position and then once per batch. Position i in the supplied status array pairs with the i-th
 * condition added, so setLockStatus must be called first and the conditions must cover every
 * status index.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class UnlockableSystem {

	
	
	IntArray lockStatus;
	Array<UnlockCondition> unlockConditions = new Array<UnlockCondition>();
	
	IntArray unlockeds = new IntArray();
	
	Array<LockListener> listeners = new Array<LockListener>();
	
	public static final int LOCK = 0;
	public static final int UNLOCK = 1;
	
	
	public void recheckLocks(){
		unlockeds.clear();
		for(int i=0;i<lockStatus.size;i++){
			int lockStat=lockStatus.get(i);
			// Any status at or below LOCK counts as locked, negative values included; an UNLOCK
			// entry is skipped, so it is not reported again while it stays unlocked.
			if(lockStat<=LOCK){
				UnlockCondition un = unlockConditions.get(i);
				if(un.isUnlock()){
					lockStatus.set(i, UNLOCK);
					unlockeds.add(i);
					for(int k=0;k<listeners.size;k++){
						listeners.get(k).unlock(i);
					}
				}
			}
		}
		// The batch array is cleared at the next recheck, so a listener must copy it to keep it.
		if(unlockeds.size>0){
		for(int k=0;k<listeners.size;k++){
				listeners.get(k).unlockBatch(unlockeds);
			}
		}
	}
	
	public void addListener(LockListener lis){
		listeners.add(lis);
	}
	
	public void addLockValue(UnlockCondition unlockCondition){
		unlockConditions.add(unlockCondition);
	}
	
	public void setLockStatus(IntArray lockStatus) {
		this.lockStatus = lockStatus;
	}
	
	public IntArray getLockStatus() {
		return lockStatus;
	}
	
	
	public static class UnlockCondition{
		public boolean isUnlock(){
			return true;
		}
	}
	
	public static class LockListener{
		public void unlock(int unlockedPosition){
			
		}
		
		public void unlockBatch(IntArray positions){
			
		}
	}
}
