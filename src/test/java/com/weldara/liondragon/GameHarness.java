/*
 * Starts the real game in a headless libGDX app and drives it by hand. The constructor mocks GL,
 * writes the save, builds the game through DesktopLauncher.createGame, replaces its toast output
 * and clock, and renders until the main menu exists. Tests then call frames to advance time in
 * fixed DELTA steps, tap or tapButton to send touches to the current Stage, and shows or
 * textActors to read visible FontActor text. toasts and timeMillis are static and shared by
 * everything in the JVM.
 */
package com.weldara.liondragon;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;

import org.mockito.stubbing.Answer;

import reusable.experimental.FontActor;
import reusable.logic.ToastSystem;
import time.ClockAbstract;

/**
 * Runs the game as the desktop start joins it, in libGDX's headless backend with a mocked GL, a
 * 320x480 screen, a fixed frame time and a clock the test moves. Each test class runs in its own
 * JVM (surefire reuseForks=false), since the game keeps singletons.
 */
public class GameHarness {

	/**
	 * Each render advances 1/30 s, because TestGraphics reports this as the delta time.
	 */
	public static final float DELTA = 1 / 30f;
	/**
	 * The test clock returns this on every call, so changing it moves the game's time.
	 */
	public static long timeMillis = 5000000L;
	/**
	 * Filled by the toast output that the constructor installs; peek gives the latest toast.
	 */
	public static final Array<String> toasts = new Array<String>();

	public GameLD game;

	/**
	 * Fixes the screen at 320x480, the size that tap's y flip and the tests' coordinates assume.
	 */
	static class TestGraphics extends MockGraphics {
		@Override public int getWidth() { return 320; }
		@Override public int getHeight() { return 480; }
		@Override public int getBackBufferWidth() { return 320; }
		@Override public int getBackBufferHeight() { return 480; }
		@Override public float getDeltaTime() { return DELTA; }
	}

	/**
	 * Keeps the processor the game sets, so that stage() and tap can reach it.
	 */
	static class TestInput extends MockInput {
		InputProcessor processor;
		@Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
		@Override public InputProcessor getInputProcessor() { return processor; }
	}

	/** Starts the game; savedMainData is the "maindata" save to start from, or null for a fresh one. */
	public GameHarness(String savedMainData) throws Exception {
		// Each harness gets a new preferences directory named by nanoTime, so saves never carry
		// over between runs.
		HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
		// a save of its own, under the user's home
		cfg.preferencesDirectory = ".prefs-tests/" + System.nanoTime() + "/";
		// The empty ApplicationAdapter only brings up the headless backend and Gdx.app. The game
		// itself is rendered by hand below.
		new HeadlessApplication(new ApplicationAdapter() {}, cfg);
		// Set after the headless app is built, so the game sees the harness's graphics and input.
		Gdx.graphics = new TestGraphics();
		Gdx.input = new TestInput();
		GL20 gl = mock(GL20.class);
		// Answers shader and program status queries with 1 for compile and link status, so shaders
		// count as built, and 0 for anything else. The value is written at the buffer's position
		// without moving it.
		Answer<Void> status = inv -> {
			int pname = inv.getArgument(1);
			IntBuffer out = inv.getArgument(2);
			out.put(out.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		};
		doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		// A nonzero handle, since libGDX treats 0 from these create calls as a failure.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		ShaderProgram.pedantic = false;
		if (savedMainData != null) {
			// flush writes the save before createGame, so the game finds it when it starts.
			Gdx.app.getPreferences("PREF").putString("maindata", savedMainData).flush();
		}
		game = DesktopLauncher.createGame();
		// Replaces the printing toast output from createGame, so messages are only collected.
		ToastSystem.getInstance().setImp(new ToastSystem.ToastImp() {
			@Override
			public void message(String m) {
				toasts.add(m);
			}
		});
		ClockAbstract clock = new ClockAbstract() {
			@Override
			public long getTimeMili() {
				return timeMillis;
			}
		};
		// The clock that does not move on its own replaces createGame's nanoTime clock, for both
		// the game and its stamina, before create runs.
		game.setClock(clock);
		game.getStamina().setClock(clock);
		game.create();
		// Up to 3000 renders with 1 ms sleeps give asset loading at least three seconds. The
		// random seed is set only after this loop, so every test starts its battles from the same
		// random state.
		for (int i = 0; i < 3000 && game.getMainMenu() == null; i++) {
			game.render();
			if (game.getMainMenu() == null) Thread.sleep(1);
		}
		if (game.getMainMenu() == null) throw new AssertionError("assets never finished loading");
		// the same fights every run
		MathUtils.random.setSeed(7);
	}

	public void frames(float seconds) {
		// Renders in DELTA steps until the seconds are covered: frames(1) gives about 30 renders,
		// frames(0.1f) about 3, and any positive value gives at least one.
		for (float t = 0; t < seconds; t += DELTA) {
			game.render();
		}
	}

	public Stage stage() {
		// This cast needs the game's input processor to be a Stage itself.
		return (Stage) Gdx.input.getInputProcessor();
	}

	/** Touches the current stage at stage coordinates, as a finger would, and lets it run a moment. */
	public void tap(float x, float y) {
		InputProcessor p = Gdx.input.getInputProcessor();
		// Screen y runs down from the top and stage y runs up, so y 20 becomes 460. The touch is
		// held for 0.1 s and followed by 0.2 s, so each tap costs about 0.3 s of game time.
		p.touchDown((int) x, (int) (480 - y), 0, 0);
		frames(0.1f);
		p.touchUp((int) x, (int) (480 - y), 0, 0);
		frames(0.2f);
	}

	/** The visible text actors showing exactly this text, in drawing order. */
	public Array<FontActor> textActors(String text) {
		Array<FontActor> found = new Array<FontActor>();
		for (FontActor a : fontActors(stage().getRoot(), new Array<FontActor>())) {
			// Text is trimmed and compared exactly. Hidden actors and everything inside a hidden
			// group are skipped.
			if (a.getText().getText().toString().trim().equals(text)) found.add(a);
		}
		return found;
	}

	private Array<FontActor> fontActors(Group group, Array<FontActor> all) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) continue;
			if (a instanceof FontActor) all.add((FontActor) a);
			// A FontActor that is also a Group is both added and searched.
			if (a instanceof Group) fontActors((Group) a, all);
		}
		return all;
	}

	/** Every text the current stage shows. */
	public Array<String> texts() {
		Array<String> all = new Array<String>();
		for (FontActor a : fontActors(stage().getRoot(), new Array<FontActor>())) {
			all.add(a.getText().getText().toString().trim());
		}
		return all;
	}

	public boolean shows(String text) {
		return textActors(text).size > 0;
	}

	public void tapButton(String label) {
		tapButton(label, 0);
	}

	/** Taps the n-th button labelled with this text (the button beside the label, else the label). */
	public void tapButton(String label, int n) {
		Array<FontActor> found = textActors(label);
		// The failure message lists every visible text, to show what was on screen.
		if (found.size <= n) throw new AssertionError("no button " + label + " in " + texts());
		FontActor fa = found.get(n);
		Actor target = fa;
		// The last Button among the label's siblings is used; with none, the label itself is
		// tapped.
		for (Actor a : fa.getParent().getChildren()) {
			if (a instanceof Button) target = a;
		}
		// A button is tapped at its centre, and a bare label at the point 4 units below its
		// origin, in stage coordinates.
		Vector2 v = target == fa ? fa.localToStageCoordinates(new Vector2(0, -4))
				: target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2));
		tap(v.x, v.y);
	}
	/** The save the game wrote for a new Lion fighter (200 crystals, daily bonus charged). */
	public static String savedFighter() throws Exception {
		// Read from the test classpath as UTF-8, so a missing resource fails here.
		return new String(GameHarness.class.getResourceAsStream("/saved-fighter.json").readAllBytes(), "UTF-8");
	}

	public static CharacterBean chara() {
		// The character currently selected in the game's persistent data.
		return PersistentDataHandler.getPersDataLD().getCurrentChara();
	}
}
