/*
 * Wraps a Spine skeleton in a scene2d actor. loadUp gets a skeleton from the BoneProvider
 * singleton. The Updatable u advances the skeleton and blends every active animation wrapper onto
 * it. draw copies the actor's position, rotation, scale and tinted colour onto the skeleton before
 * rendering it. Updating and drawing share the skeleton, the wrapper list and the list of slots to
 * hide, and bind registers the actor and its updatable with a StageController. loadUp must run
 * before any other method, since they all dereference the skeleton.
 */
package belviTo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;

import reusable.experimental.ActorToObject;
import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class BoneActor extends Actor{

	private Skeleton skel;
	Array<SkeletonAnimationWrapper> anims = new Array<SkeletonAnimationWrapper>();
	Array<Slot> slotsForHiding = new Array<Slot>();
	/**
	 * Each tick applies the active wrappers in the order they were added, each mixed by its alpha
	 * into the pose left by the ones before it. Hidden slots are emptied afterwards because the
	 * animations may have set their attachments again.
	 */
	Updatable u = new Updatable() {
		
		@Override
		public void update(float delta) {
		skel.update(Gdx.graphics.getDeltaTime());
		for(int i=0; i<anims.size; i++){
			SkeletonAnimationWrapper animWrapper = anims.get(i);
			if(animWrapper.isActive()){
				animWrapper.update(Gdx.graphics.getDeltaTime());
				// Passing the same time as both last and current time, with a null event list,
				// applies only the pose at that moment and collects no events.
				animWrapper.getAnim().apply(skel, animWrapper.getCurrentTime(), animWrapper.getCurrentTime(), animWrapper.isLoop(), null, animWrapper.getAlphaAnim(), Animation.MixPose.currentLayered, Animation.MixDirection.in);
			}
		}	
		
			for(int j=0; j<slotsForHiding.size; j++){
				slotsForHiding.get(j).setAttachment(null);
			}
			
		// World transforms are recomputed after all animations are applied so bone world positions
		// match this tick's pose.
		skel.updateWorldTransform();
			
			
			
			super.update(delta);
		}
	};
	

	
	
	SkeletonRenderer skelRenderer = new SkeletonRenderer();
	Color between = new Color();
	private boolean defaultFlipx;
	
	public Slot findSlot(String name){
		return skel.findSlot(name);
	}
	
	
	/**
	 * The path goes straight to BoneProvider, so BoneProvider.initialize must have run first. The
	 * skeleton starts in setup pose with world transforms computed, so bone queries work before
	 * the first update.
	 */
	public void loadUp(String bonePath){
		skel  =BoneProvider.getInstance().getSkeleton(bonePath);
		skel.setToSetupPose();
		skel.updateWorldTransform();
	}

	public BoneActor() {
		
		
	}

	public Skeleton getSkel() {
		return skel;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		updateBeforeDrawing();
		between.set(getColor());
		// Parent alpha multiplies in: an actor alpha of 0.5 under a parent at 0.8 draws at 0.4.
		// Working on the between copy leaves the actor's own colour untouched.
		between.a *= parentAlpha;
		skel.getColor().set(between);
		skelRenderer.draw(batch, skel);
	
		super.draw(batch, parentAlpha);
	}

	/**
	 * Copies the actor transform onto the skeleton. A zero rotation leaves the root bone rotation
	 * and the flip as they were last set.
	 */
	public void updateBeforeDrawing() {
		float rot = getRotation();
		if(rot != 0){

			// facing backwards: mirror the skeleton instead of drawing it upside down
			if(getRotation() > 90 && getRotation() < 270){
				// A rotation of 120 lies in the back half, so it becomes 60 and the skeleton is
				// flipped, facing the other way upright. With defaultFlipx set, the angle is then
				// negated to -60.
				rot = 180-rot;
				skel.setFlipX(!defaultFlipx);	
			}else{
				skel.setFlipX(defaultFlipx);
			}
			if(defaultFlipx)rot =-rot;

			skel.getRootBone().setRotation(rot);
		}
		skel.setX(getX());
		skel.setY(getY());
		skel.getRootBone().setScaleX(getScaleX());
		skel.getRootBone().setScaleY(getScaleY());
		skel.updateWorldTransform();
	}



	public void setDefaultFlipx(boolean defaultFlipx) {
		this.defaultFlipx = defaultFlipx;
	}



	public void addAnimation(SkeletonAnimationWrapper value) {
		anims.add(value);
	}


	public SkeletonData getSkeletonData() {
		return skel.getData();
	}


	public Updatable getUpdatable() {
		return u;
	}


	public void setSkin(String skinName) {
		if(skinName!=null){
			skel.setSkin(skinName);
			showAllSlots();
		}
		
	}



	/**
	 * Returns the first wrapper, in the order added, whose animation name contains part, or null
	 * when none matches.
	 */
	public SkeletonAnimationWrapper animationWith(String part) {
		SkeletonAnimationWrapper value = null;
		for(int i = 0; i<anims.size; i++){
			String animation = anims.get(i).getName() ;
			if(animation.contains(part)){
				value = anims.get(i);
				break;
			}
			
		}
		return value;
	}


	public void addSlotForHiding(Slot slot) {
		slotsForHiding.add(slot);
	}


	public static BoneActor get(GameObjectData obj) {
		Actor actorD = ActorToObject.get(obj).getActorMain();
		return actorD instanceof BoneActor ? (BoneActor) actorD : null;
	}


	public Animation findAnimation(String name) {
		return skel.getData().findAnimation(name);
	}


	/**
	 * Queues every slot not attached to the named bone, and those slots are emptied on each
	 * update. If no bone has that name, every slot is queued.
	 */
	public void showOnlyBone(String name) {
		Bone findBone = skel.findBone(name);
		
		Array<Slot> slots = skel.getSlots();
		for(int i=0; i<slots.size; i++){
			if(slots.get(i).getBone()!=findBone){
				slotsForHiding.add(slots.get(i));
			}
		}
		
	}


	public void bind(StageController control) {
		control.addActor(this);
		control.addUpdatable(this.u);
		
	}


	public void bind(StageController control, Group group) {
		group.addActor(this);
		control.addUpdatable(this.u);
		
	}


	public Bone findBone(String string) {
		return skel.findBone(string);
	}


	/**
	 * Syncs the skeleton with the actor first, then gives the bone's world offset from the root
	 * bone. boneName must name an existing bone.
	 */
	public void bonePosition(String boneName, Vector2 result) {
		updateBeforeDrawing();
		Bone findBone = skel.findBone(boneName);
		
		Bone rootBone = skel.getRootBone();
		result.x = findBone.getWorldX() - rootBone.getWorldX() ;
		result.y = findBone.getWorldY() - rootBone.getWorldY();
	}


	/**
	 * Restores setup-pose attachments, but slots queued in slotsForHiding are emptied again on the
	 * next update because the queue is kept.
	 */
	public void showAllSlots() {
		skel.setToSetupPose();		
	}


	
	
}
