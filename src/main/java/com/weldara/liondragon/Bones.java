/*
 * A lazily created singleton that builds a new BoneActor on every call. It loads the named
 * skeleton from BoneProvider's file path and initialises its animations. getBoneActor only
 * recognises WAVESKEL; any other id returns null.
 */
package com.weldara.liondragon;

import belviTo.BoneActor;
import belviTo.BoneProvider;

public class Bones {

	private static Bones instance;

	private Bones() {
	}

	public static Bones getInstance() {
		if (instance == null) {
			instance = new Bones();
		}

		return instance;
	}

	public BoneActor getBasicBoneActor() {
		return loadBoneActor("basic");
	}

	public BoneActor getBeastBoneActor() {
		return loadBoneActor("beast");
	}

	private BoneActor loadBoneActor(String boneName) {
		BoneActor boneActor = new BoneActor();
		boneActor.loadUp(BoneProvider.getFilePath(boneName));
		BoneProvider.getInstance().initializeAnimations(boneActor);
		return boneActor;
	}

	public BoneActor getBoneActor(int skel) {
		BoneActor boneActor = null;

		switch (skel) {
		case WAVESKEL:
			boneActor = loadBoneActor("energywave");
			break;
		}
		
		return boneActor;
	}

	public final static int WAVESKEL = 3;

}
