/*
 * Holds the playback clock and flags for one Spine animation. BoneActor advances and applies it
 * while it is active, and battle code toggles and resets it.
 */
package belviTo;

import com.esotericsoftware.spine.Animation;

public class SkeletonAnimationWrapper {
	
	Animation anim; 
	float currentTime;
	boolean loop;
	private boolean autoDesactivate;
	private float speedRatio = 1f;
	private boolean active;
	/**
	 * Mix weight passed to Animation.apply, so by default an active anim moves the pose a tenth of
	 * the way toward its own on each application.
	 */
	private float alphaAnim = 0.1f;
	private String animationName;
	private boolean resetOnActivate;
	
	public float getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(float currentTime) {
		this.currentTime = currentTime;
	}

	public Animation getAnim() {
		return anim;
	}

	public void setAnim(Animation anim) {
		this.anim = anim;
	}

	public boolean isLoop() {
		return loop;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void reset() {
		currentTime =0f;
	}

	public void update(float deltaTime) {
		currentTime += speedRatio * deltaTime;
		// Only non-looping wrappers with auto-deactivation switch themselves off, once the clock
		// passes the animation length.
		if(!loop && autoDesactivate){
			if(currentTime> anim.getDuration()){
				active =false;
			}
				
		}
	}

	public void setAutoDesactivate(boolean b) {
		this.autoDesactivate = b;
	}

	public void setSpeedRatio(float newSpeed) {
		this.speedRatio = newSpeed;
		
	}

	public void setActive(boolean value) {
		active = value;
		// With resetOnActivate, every activation restarts the clock, even on a wrapper that is
		// already active.
		if(active && resetOnActivate)reset();
	}

	public boolean isActive() {
		return active;
	}

	public float getAlphaAnim() {
		return alphaAnim;
	}

	public void setAlphaAnim(float alphaAnim) {
		this.alphaAnim = alphaAnim;
	}

	/**
	 * Real-time length at the current ratio: a 2 s animation at ratio 2 lasts 1 s.
	 */
	public float getDuration() {
		return anim.getDuration()/speedRatio;
	}

	private void setName(String animationName) {
		this.animationName = animationName;
		
	}
	
	public String getName(){
		return anim.getName();
	}

	public void setResetOnActivate(boolean shootAnimationReset) {
		this.resetOnActivate = shootAnimationReset;
		
	}
	
}
