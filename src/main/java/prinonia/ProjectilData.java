/*
 * Holds the combat settings of a projectile and marks its game object as the PROJECTIL kind. The
 * battle collision handler reads these values when the projectile strikes a battle actor, and
 * calls impact so projectile listeners react first. Hooking also plays the summon sound when the
 * object enters the screen.
 */
package prinonia;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.SoundPlaying;
import reusable.logic.GameObjectData;

public class ProjectilData extends MainLogicData {

	public ProjectilData() {
		super(MainLogicData.MainTypes.PROJECTIL);
	}

	/**
	 * Raw damage, scaled by the target's defense ratio before it is dealt.
	 */
	private float damage;

	private float recoilDamage;

	/**
	 * Used as a speed, not as hit points: the target is sent along the projectile's direction at
	 * this speed.
	 */
	private float impactDamage;

	/**
	 * Added to the target's velocity on every hit, after any impact speed is applied.
	 */
	private Vector2 impactDiretional = new Vector2();

	/**
	 * Negative values, like this default, mean the target's restitution is left unchanged.
	 */
	private float restitutionChange = -1;

	/** -1 is non effect */
	private int impactEffect = -1;

	/** Triggered upon contact with enemy */
	private String collisionSound;

	/** Triggered upon spawning */
	private String summonSound;

	/** The body that shot the projectil */
	private GameObjectData user;

	Array<ProjListener> listeners = new Array<ProjListener>();

	public void addListener(ProjListener lis) {
		this.listeners.add(lis);
	}

	public float getDamage() {
		return this.damage;
	}

	public void setDamage(float damage) {
		this.damage = damage;
	}

	/**
	 * Must be called for getProjectilData to find this object and for the summon sound to play.
	 */
	public void hook(GameObjectData obj) {
		obj.addData(this, GameObjectData.Datas.MAINLOGIC);
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			public void message(GameObjectData.StateMessage stateMessage) {
				// A null summon sound skips playback but still lets the base listener run.
				if (stateMessage == GameObjectData.StateMessage.ENTEREDSCREEN && summonSound != null) {
					SoundPlaying.playSound(summonSound);
				}
				super.message(stateMessage);
			}
		});
	}

	public static ProjectilData getProjectilData(GameObjectData obj) {
		Object data = obj.getData(GameObjectData.Datas.MAINLOGIC);
		return data instanceof ProjectilData ? (ProjectilData) data : null;
	}

	public String getCollisionSound() {
		return this.collisionSound;
	}

	/** Triggered upon contact with enemy */
	public void setCollisionSound(String collisionSound) {
		this.collisionSound = collisionSound;
	}

	/** Triggered upon spawning */
	public void setSummonSound(String summonSound) {
		this.summonSound = summonSound;
	}

	public float getRecoilDamage() {
		return this.recoilDamage;
	}

	public void setRecoilDamage(float recoilDamage) {
		this.recoilDamage = recoilDamage;
	}

	public float getImpactDamage() {
		return this.impactDamage;
	}

	/**
	 * Returns the stored vector itself, so changes to it alter every later hit.
	 */
	public Vector2 getImpactDiretional() {
		return this.impactDiretional;
	}

	public void setImpactDamage(float impactDamage) {
		this.impactDamage = impactDamage;
	}

	/**
	 * Copies the components into the existing vector rather than replacing it.
	 */
	public void setImpactDiretional(float impactX, float impactY) {
		this.impactDiretional.set(impactX, impactY);
	}

	public void setUser(GameObjectData user) {
		this.user = user;
	}

	public GameObjectData getUser() {
		return this.user;
	}

	public float getRestitutionChange() {
		return this.restitutionChange;
	}

	public void setRestitutionChange(float restitutionChange) {
		this.restitutionChange = restitutionChange;
	}

	public int getImpactEffect() {
		return this.impactEffect;
	}

	public void setImpactEffect(int impactEffect) {
		this.impactEffect = impactEffect;
	}

	/**
	 * Called by the battle collision handler with the actor that was hit.
	 */
	public void impact(GameObjectData obj) {
		for (int i = 0; i < this.listeners.size; i++) {
			this.listeners.get(i).impact(obj);
		}
	}

	public static class ProjListener {

		public void impact(GameObjectData obj) {

		}
	}

}
