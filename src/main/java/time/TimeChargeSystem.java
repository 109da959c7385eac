package time;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import reusable.logic.Updatable;

/**Sistem oko puštanja i računanja vremena "punjenja",
 * kada se on menja, onda se to objavljuje slušaocima
 */
public class TimeChargeSystem {
	private ClockAbstract clock;
	/**
	 * Each update moves the elapsed clock time into the charge and notifies listeners only when
	 * the whole-second count changes.
	 */
	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			if (bean != null){
				long currentTimeMili = clock.getTimeMili();
				//ako prvi put radimo ovo,
				if (bean.getSavedTimeMili()==0)
					bean.setSavedTimeMili(currentTimeMili);
				
				// Right after the first-run seeding this is 0, so the first update adds no charge.
				long dif =currentTimeMili-bean.getSavedTimeMili();
				bean.setSavedTimeMili(currentTimeMili);
				
				//promena u sekundama?
				int oldSeconds= getSecondsCharged();
				bean.addMilisCharged(dif);
				int newSeconds= getSecondsCharged();
				boolean changed = oldSeconds!=newSeconds;
				
				for (int i =0;i<listeners.size;i++){					
					if (changed){
						listeners.get(i).secondsChargedChanged(TimeChargeSystem.this);	
					}
				}
			}
		
			
		}
	};

	public void setClock(ClockAbstract clock) {
		this.clock = clock;
	}
	public static class TimeChargeListener{
		/**na poziv sistema, ako se promeni brSekundi*/
		public void secondsChargedChanged(TimeChargeSystem timeChargeSystem) {
		}
	}
	
	TimeChargeBean bean;
	Array<TimeChargeListener> listeners =new Array<TimeChargeSystem.TimeChargeListener>();
	public void addListener(TimeChargeListener lis) {
		listeners.add(lis);
	}
	/** dohvati brojSekundi "punjeno"*/
	public int getSecondsCharged() {
		// Returns -1 when no bean is set; otherwise it floors, e.g. 2500 ms gives 2.
		return bean == null ? -1 : MathUtils.floor(bean.getMilisCharged() / 1000);
	}
	public Updatable getU() {
		return u;
	}
	public void setBean(TimeChargeBean bean) {
		this.bean = bean;
	}
	public void setMilisCharged(int i) {
		if (bean !=null){
			bean.setMilisCharged(i);
		}
	}
}
