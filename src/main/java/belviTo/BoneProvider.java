/*
 * Loads Spine skeleton data from internal files with either the JSON or the binary reader, caches
 * it per path and builds fresh Skeleton instances from it. All of this goes through one shared
 * instance created by initialize. jsonMode picks the reader once, in the constructor, and also
 * picks the file names the path helpers produce, so it must be set before initialize.
 */
package belviTo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public class BoneProvider {
	public static boolean jsonMode = false;
	private SkeletonJson jsonLoader; 
	private SkeletonBinary binaryLoader;
	private static BoneProvider instance;
	private ObjectMap<String, SkeletonData> skelDatas = new ObjectMap<String, SkeletonData> ();
	private ObjectMap<String, Animation> cachedAnimations = new ObjectMap<String, Animation> (); 

	public BoneProvider(TextureAtlas atlas) {
		if(jsonMode){
	
			jsonLoader = new SkeletonJson(atlas);
		}else{
		
			binaryLoader = new SkeletonBinary(atlas);
		}
	}
	
	public static BoneProvider getInstance() {
		return instance;
	}

	/**
	 * Each call returns a new Skeleton, so actors share the cached data but keep separate poses.
	 */
	public Skeleton getSkeleton(String bonePath) {
		SkeletonData sd = getSkelData(bonePath);
		Skeleton skel = new Skeleton(sd);
		return skel;
	}

	
	
	
	
	/**
	 * A file is read only on the first request for its path; later requests reuse the cached data.
	 */
	private SkeletonData getSkelData(String bonePath) {
		SkeletonData sd;
		if(skelDatas.containsKey(bonePath)){
			sd = skelDatas.get(bonePath);
		}else{
			if(jsonMode){
				sd = jsonLoader.readSkeletonData(Gdx.files.internal(bonePath));
			}else{
				sd = binaryLoader.readSkeletonData(Gdx.files.internal(bonePath));
			}
			skelDatas.put(bonePath, sd);
		}
		return sd;
	}

	/**
	 * Wraps each animation of the actor's skeleton data in a new wrapper with default settings,
	 * inactive and not looping, and adds it to the actor.
	 */
	public void initializeAnimations(BoneActor actor) {
		Array<Animation> animations = actor.getSkeletonData().getAnimations();
		for(int i=0; i<animations.size; i++){
			Animation animation = animations.get(i);
			if(animation!=null){
				SkeletonAnimationWrapper skeletonAnimationWrapper = new SkeletonAnimationWrapper();
				skeletonAnimationWrapper.setAnim(animation);
				actor.addAnimation(skeletonAnimationWrapper);
				System.out.println("Loaded animation name:" + animation.getName());
			}
		}
		
	}

	public static void initialize(TextureAtlas textureAtlas) {
		instance = new BoneProvider(textureAtlas);
		
	}
	public static boolean isJsonMode() {
		return jsonMode;
	}

	public void dispose() {
		
		
	}

	/**
	 * For "hero" this gives "spine/hero.skel" in binary mode and "spine/hero-skeleton.json" in
	 * JSON mode.
	 */
	public static String getFilePath(String boneName) {
		return isJsonMode()?"spine/"+boneName+"-skeleton.json":
					"spine/"+boneName+".skel";
	}

	/**
	 * Animation "walk" of "hero" gives "spine/hero-walk.anim", or "spine/hero-walk.json" in JSON
	 * mode.
	 */
	public static String getAnimationPath(String animName, String boneName) {
		return "spine/"+boneName+"-" + animName + (isJsonMode()?".json":".anim");
	}
}
