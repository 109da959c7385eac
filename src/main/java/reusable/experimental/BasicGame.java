/*
 * Base libGDX Game that sets up shared services in create, drives a per-frame UpdateCenter, and
 * signals once when queued assets are loaded. render ticks the update center, counts down a
 * minimum loading time and polls the AssetManager. When both are done it calls
 * finishedLoadingAssets a single time. dispose tears down shared providers, saves persisted data,
 * then lets Game dispose. A static instance, set in the constructor and in create, lets other code
 * reach the running game.
 */
package reusable.experimental;

import aurelienribon.tweenengine.Tween;

import belviTo.BoneProvider;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.physics.box2d.Body;

import brasavel.EffectManager;

import persistence.BasicPersistence;

import reusable.logic.UpdateCenter;

import time.ClockAbstract;

import renreVia.BodyToTween;

public class BasicGame extends Game {

	protected AssetManager manager;
	private boolean waitingLoad = true;
	private String iso3Language;
	float minLoading = 0;
	private static BasicGame instance;

	public void setMinLoading(float min) {
		this.minLoading = min;
	}

	private UpdateCenter updateCenter = new UpdateCenter();

	BasicPersistence persistence;

	public BasicGame() {
		instance = this;

	}

	private boolean touch;
	private ClockAbstract clock;
	ScoreOutsideIntegration scoreOutsideIntegration;

	public void setScreenshot(ScreenshotsOutside screenshot) {
		this.screenshot = screenshot;
	}
	public void takeScreen(){
		if(screenshot != null)
			screenshot.takeScreenshot();
	}
	ScreenshotsOutside screenshot;
	
	public void setScoreOutsideIntegration(ScoreOutsideIntegration gpgsInterface) {
		this.scoreOutsideIntegration = gpgsInterface;
	}

	public ScoreOutsideIntegration getScoreOutsideIntegration() {
		return scoreOutsideIntegration;
	}

	public UpdateCenter getUpdateCenter() {
		return updateCenter;
	}

	public void create() {
		instance = this;

		// persistence and manager stay null until create runs, so render, saveData and loadData
		// depend on it.
		persistence = new BasicPersistence();
		manager = new AssetManager();
		TweenModule.hook(this);

		Tween.registerAccessor(Body.class, new BodyToTween());

		AssetManagerMaster.getInstance().setManager(manager);

		updateCenter.add(SoundPlaying.getFadeOut());
	}

	public String getIso3Language() {
		return iso3Language;
	}

	public void render() {
		updateCenter.update(Gdx.graphics.getDeltaTime());
		// The countdown runs every frame regardless, so with a 2 s minimum and assets ready after
		// 0.5 s, the callback still waits until 2 s have passed.
		minLoading -= Gdx.graphics.getDeltaTime();
		// assets are reported loaded only once loading is done and the minimum loading time has passed
		if (waitingLoad && manager.update() && minLoading <= 0) {
			finishedLoadingAssets();
			waitingLoad = false;
		}
		super.render();
	}

	protected void finishedLoadingAssets() {
	}

	public void dispose() {
		if (BoneProvider.getInstance() != null) {
			BoneProvider.getInstance().dispose();
		}

		EffectManager.dispose();
		SoundPlaying.dispose();
		AssetManagerMaster.getInstance().dispose();
		saveData();
		super.dispose();
	}

	public void saveData() {
		persistence.save();
	}

	public BasicPersistence getPersistence() {
		return persistence;
	}

	public void loadData() {
		persistence.load();
	}

	public boolean isTouch() {
		return touch;
	}

	public void setTouch(boolean newTouch) {
		this.touch = newTouch;
	}

	public static BasicGame getInstance() {
		return instance;
	}

	public ClockAbstract getClock() {
		return clock;
	}

	public void setClock(ClockAbstract clock) {
		this.clock = clock;
	}
}
