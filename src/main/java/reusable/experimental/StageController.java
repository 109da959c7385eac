/*
 * Wraps a scene2d Stage sized by an ExtendViewport, an optional zero-gravity Box2D world, and a
 * libGDX Screen that drives both each frame. The constructor builds the stage and a keyboard actor
 * whose listeners handle back/escape and a debug screenshot key. createWorld must run before
 * initWithBounds, getBox or addActorTEMP, since they all create bodies in the world field. Each
 * render draws the stage; unless paused, it then acts the stage, steps the world in fixed slices
 * and updates every registered Updatable. Box2D begin-contacts are forwarded to collision
 * listeners, and resize recentres the root group and notifies Listeners.
 */
package reusable.experimental;

import belviTo.BoneActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import brasavel.EffectManager;

import ralronor.GUICommons;
import ralronor.KeyLis;
import ralronor.KeyboardActor;

import reusable.logic.BodyData;
import reusable.logic.BoxConstants;
import reusable.logic.CollisionListener;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class StageController
{
	/**
	 * Static, so setDebugRender switches debug drawing for every controller at once.
	 */
	private static boolean debugRender;
	Runnable backPressRunnable;
	private CameraControl	cameraControl;
	Stage stage;
	private float groundHeight;
	private KeyboardActor keyboardActor;

	private float width;

	private float height;

	/**
	 * Updated once per unpaused frame, after the physics steps, in list order.
	 */
	Array<Updatable> updatables = new Array<Updatable>();
	World world;
	Box2DDebugRenderer debug = new Box2DDebugRenderer();
	Array<Listener> listeners = new Array<StageController.Listener>();
	/**
	 * While true, render still draws the stage but skips acting, physics stepping and updatables.
	 */
	private boolean paused;
	Screen screen = new Screen()
	{
		float	count			= 0;
		// Fixed physics step with leftover time carried in count: a delta of 0.016 runs two steps
		// (0.016 → 0.0093 → 0.0027) and keeps 0.0027 for the next frame.
		float	timeStep		= 1 / 150f;

		@Override
		public void show()
		{
			// Routes input to the stage and registers this controller with the effect manager each
			// time the screen is shown.
			Gdx.input.setInputProcessor(stage);
			EffectManager.getInstance().setController(StageController.this);
		}

		@Override
		public void resume()
		{
		}

		@Override
		public void resize(int newWidth, int newHeight)
		{
			// Uses the real window size rather than the arguments and recentres the camera, then
			// shifts the root by the gutters so the minimum world area sits centred.
			stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
			float gutterWidth = getGutterWidth(stage);
			float gutterHeight = getGutterHeight(stage);
			Group root = stage.getRoot();
			root.setPosition(gutterWidth, gutterHeight);
			
			cameraControl.resetActor();
			for (int i = 0; i < listeners.size; i++)
			{
				listeners.get(i).resized(StageController.this);
			}
		}

		@Override
		public void render(float delta)
		{
			Gdx.gl.glClearColor(0, 0, 0, 0);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// Drawing happens before act, so each frame shows the state left by the previous
			// frame's act and physics.
			stage.draw();
			if (!paused)
			{
				stage.act(delta);
				Matrix4 matrix = stage.getCamera().combined;
				// Scales the camera's combined matrix in place by the inverse world ratio so the
				// debug renderer draws Box2D units at stage scale.
				matrix.scale(1/BodyData.getWorldRatio().x, 1/BodyData.getWorldRatio().y, 1f);
				if (world != null)
				{
					if (debugRender)
					{
						debug.render(world, matrix);
					}
					count += delta;
					while (count > timeStep)
					{
						// Three velocity and eight position iterations per step.
						world.step(timeStep, 3, 8);
						count -= timeStep;
					}
				}
				for (int i = 0; i < updatables.size; i++)
				{
					StageController.this.updatables.get(i).update(delta);
				}
			}
		}

		@Override
		public void pause()
		{
		}

		@Override
		public void hide()
		{
		}

		@Override
		public void dispose()
		{
		}
	};
	Array<CollisionListener>	collisionLis	= new Array<CollisionListener>();
	private Body groundBody;

	public StageController()
	{
		this(GUICommons.getWidth(), GUICommons.getHeight());
	}

	/**
	 * Subclass and override resized; the base implementation does nothing.
	 */
	public static class Listener{
		
		/**Is carried out after stage is resized.*/
		public void resized(StageController stageController)
		{
		}
	}
	
	public void addListener(Listener lis)
	{
		listeners.add(lis);
	}

	/**
	 * Removing the same instance first keeps it listed once and moves it to the end of the update
	 * order.
	 */
	public void addUpdatable(Updatable updatable)
	{
		updatables.removeValue(updatable, true);
		updatables.add(updatable);
	}
	
	/**
	 * Loops until no identical instance is left, so entries added more than once are all removed.
	 */
	public void removeUpdatable(Updatable updatable)
	{
		while(updatables.removeValue(updatable, true));
	}

	/**
	 * width and height are the viewport's minimum world size and also size the physics bounds and
	 * the overlay.
	 */
	public StageController(float width, float height)
	{
		this.width = width;
		this.height = height;
		stage = new Stage(new ExtendViewport(width, height));

		cameraControl = new CameraControl(this);
		keyboardActor = new KeyboardActor();
		addActor(keyboardActor);
		keyboardActor.active();
		keyboardActor.addKeyLis(new KeyLis()
		{

			@Override
			public void keyDownOnce(int keycode)
			{
				switch (keycode)
				{
				// Back and escape run backPressRunnable when one is set, otherwise exit the
				// application.
				case Keys.BACK:
				case Keys.ESCAPE:
					if (backPressRunnable!=null){
						backPressRunnable.run();
					}else
					{
						Gdx.app.exit();					}
					break;
				}
				super.keyDownOnce(keycode);
			}

		});
		// Takes a screenshot on D only while Debug.takingScreens is on.
		addKeyLis(new KeyLis()
		{

			@Override
			public void keyDownOnce(int keycode)
			{
				if(Debug.takingScreens){
				if (keycode == Keys.D)
				{
					BasicGame.getInstance().takeScreen();
				}}
				super.keyDownOnce(keycode);
			}
			
		});
	}

	public void createWorld()
	{
		// Zero gravity; the true flag lets resting bodies sleep.
		world = new World(new Vector2(0, 0), true);
		world.setContactListener(new ContactListener()
		{
			@Override
			public void preSolve(Contact contact, Manifold oldManifold)
			{

			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse)
			{

			}

			@Override
			public void endContact(Contact contact)
			{

			}

			@Override
			public void beginContact(Contact contact)
			{
				Fixture fixA = contact.getFixtureA();
				Fixture fixB = contact.getFixtureB();
				Body bodyA = fixA.getBody();
				Body bodyB = fixB.getBody();
				GameObjectData dataA = (GameObjectData) bodyA.getUserData();
				GameObjectData dataB = (GameObjectData) bodyB.getUserData();
				// Contacts where either body has no user data are ignored.
				if (dataA != null && dataB != null)
				{
					// Each listener is called twice with the pair swapped, so it sees every
					// collision with either object as the first argument.
					for (int i = 0; i < collisionLis.size; i++)
					{
						collisionLis.get(i).collision(dataA, dataB);
						collisionLis.get(i).collision(dataB, dataA);
					}
				}
			}
		});
	}

	public CameraControl getCameraControl()
	{
		return cameraControl;
	}
	
	
	/**
	 * Stored in world units using the y ratio; call before initWithBounds, which places the ground
	 * and side walls at this height.
	 */
	public void setGroundHeight(float groundHeight)
	{
		this.groundHeight = BodyData.getWorldRatio().y*groundHeight;

	}

	/**
	 * Builds four static bodies (ground, ceiling, left and right walls); every fixture gets the
	 * ground category through createFixture.
	 */
	public void initWithBounds()
	{
		boolean tightBoundaries = true;
		float wallHeight = 500f;
		if (tightBoundaries)
		{
			 // Wall height becomes the stage height in world units, e.g. height 480 with a ratio
			 // of 0.01 gives 4.8.
			 wallHeight = height*BodyData.getWorldRatio().x;
		}
		PolygonShape groundPoly = new PolygonShape();
		// setAsBox takes half-extents, so the ground spans (width+2)*ratio to each side of its
		// body's x.
		groundPoly.setAsBox((width+2) * BodyData.getWorldRatio().x, 0.1f);
		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.type = BodyDef.BodyType.StaticBody;
		groundBody = createGroundBody(groundBodyDef);
		groundBody.setTransform(groundBody.getPosition().x, groundHeight,
				0.0f);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = groundPoly;
		fixtureDef.friction = 0.3f;
		createFixture(fixtureDef, groundBody);
		// Box2D copies the shape into the fixture, so the shape can be disposed right after
		// createFixture.
		groundPoly.dispose();

		Body leftBody = createGroundBody(groundBodyDef);
		Body rightBody = createGroundBody(groundBodyDef);
		Body ceilingBody = createGroundBody(groundBodyDef);

		PolygonShape groundPoly1 = new PolygonShape();
		groundPoly1.setAsBox(500f, 0.1f);
		fixtureDef.shape = groundPoly1;
		fixtureDef.filter.groupIndex = 0;
		createFixture(fixtureDef, ceilingBody);
		ceilingBody.setTransform(ceilingBody.getPosition().x, wallHeight, 0.0f);
		groundPoly1.dispose();

		// fixtureDef is reused, so friction 0 applies to both side walls while ground keeps 0.3.
		fixtureDef.friction = 0f;
		PolygonShape groundPoly2 = new PolygonShape();
		// Half-width 10*ratio; centred at x = -10*ratio, so the wall's inner face lies at x = 0.
		groundPoly2.setAsBox(BodyData.getWorldRatio().x * 10, (wallHeight));
		fixtureDef.shape = groundPoly2;
		fixtureDef.filter.groupIndex = 0;
		createFixture(fixtureDef, leftBody);
		leftBody.setTransform(-10 * BodyData.getWorldRatio().x, groundHeight, 0.0f);
		groundPoly2.dispose();

		PolygonShape groundPoly3 = new PolygonShape();
		groundPoly3.setAsBox(BodyData.getWorldRatio().x * 10, wallHeight);
		fixtureDef.shape = groundPoly3;
		fixtureDef.filter.groupIndex = 0;
		createFixture(fixtureDef, rightBody);
		// Centred at (width+10)*ratio, so the inner face lies at width*ratio, matching the stage's
		// right edge.
		rightBody.setTransform((width+10) * BodyData.getWorldRatio().x, groundHeight, 0.0f);
		groundPoly3.dispose();
	}

	private void createFixture(FixtureDef fixtureDef,
			Body body)
	{
		// Every boundary fixture gets the ground group, so filters can tell walls apart from other
		// bodies.
		fixtureDef.filter.categoryBits = BoxConstants.GROUNDGROUP;
		body.createFixture(fixtureDef);
	}

	private Body createGroundBody(BodyDef groundBodyDef)
	{
		Body createBody = world.createBody(groundBodyDef);
		return createBody;
	}

	public Screen getScreen()
	{
		return screen;
	}

	/**
	 * Binds the actor to a new 1×1 dynamic box at (50, 50) moving at 50 units/s along x; keyboard
	 * focus moves to the actor, away from keyboardActor.
	 */
	public void addActorTEMP(Actor stoneLarge)
	{
		Body box = getBox(1, 1);
		ActorToBodyBind actorToBodyBind = new ActorToBodyBind(stoneLarge,
				box);
		updatables.add(actorToBodyBind);
		box.setTransform(50f, 50f, 0f);
		stage.addActor(stoneLarge);
		box.setLinearVelocity(50, 0);
		stage.setKeyboardFocus(stoneLarge);
	}

	public void addActor(Actor actor)
	{
		stage.addActor(actor);
	}

	/**
	 * Shared by every getBox call; setAsBox overwrites poly each time, which is fine because each
	 * fixture keeps its own copy.
	 */
	private PolygonShape poly;
	BodyDef definition = new BodyDef();
	FixtureDef fixDef = new FixtureDef();

	/**
	 * boxWidth and boxHeight are full sizes, halved for setAsBox; the fixture uses fixDef's
	 * default density and friction.
	 */
	public Body getBox(float boxWidth, float boxHeight)
	{
		definition.type = BodyDef.BodyType.DynamicBody;
		Body body = world.createBody(definition);
		if (poly == null)
		{
			poly = new PolygonShape();
		}
		poly.setAsBox(boxWidth / 2, boxHeight / 2);
		fixDef.shape = poly;
		body.createFixture(fixDef);
		return body;
	}

	public void addActorTEMP(BoneActor boneActor, int i)
	{
		Body box = getBox(1, 1);
		ActorToBodyBind actorToBodyBind = new ActorToBodyBind(boneActor,
				box);
		updatables.add(actorToBodyBind);
		box.setTransform(50f, 50f, 0f);
		stage.addActor(boneActor);
		stage.setKeyboardFocus(boneActor);
		// Same as the other addActorTEMP, but the horizontal velocity comes from i.
		box.setLinearVelocity(i, 0);
	}

	public Stage getStage()
	{
		return stage;
	}

	/**
	 * Half the extra width the ExtendViewport adds beyond its minimum, e.g. stage width 900 with
	 * minimum 800 gives 50; the viewport must be an ExtendViewport.
	 */
	public static float getGutterWidth(Stage stage)
	{
		return (stage.getWidth() - ((ExtendViewport) stage.getViewport()).getMinWorldWidth()) / 2;
	}

	public static float getGutterHeight(Stage stage)
	{
		return (stage.getHeight() - ((ExtendViewport) stage.getViewport()).getMinWorldHeight()) / 2;
	}

	public void addKeyLis(KeyLis keyLis)
	{
		keyboardActor.addKeyLis(keyLis);
	}

	public void addCollisionLis(CollisionListener collisionListener)
	{
		collisionLis.add(collisionListener);
	}

	public void actionOnOverlay(Action action)
	{
		// The overlay is created once and found by its name on later calls.
		Actor findActor = stage.getRoot().findActor("overlay");
		if (findActor==null){
			SpriteActor spriteActor = new SpriteActor();
		// A single white pixel, stretched to width×height, covers the screen; the pixmap can be
		// disposed once the texture is built from it.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
		pixmap.setColor(1f, 1f, 1f, 1f);
		pixmap.drawPixel(0, 0);
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		TextureRegion screenCover = new TextureRegion(texture);
		Sprite sprite = new Sprite(screenCover);
		spriteActor.setSprite(sprite);
		spriteActor.setSize(width, height);
		spriteActor.setName("overlay");
		stage.addActor(spriteActor);
		findActor=spriteActor;
		}
		findActor.addAction(action);
	}

	/**
	 * Pausing clears keyboard focus so keyboardActor stops receiving keys; unpausing gives it
	 * focus again.
	 */
	public void pause(boolean pause)
	{
		if (pause){
			stage.setKeyboardFocus(null);
		}else{
			stage.setKeyboardFocus(keyboardActor);
		}
		this.paused = pause;
	}

	public void zoomIn(float f)
	{
		OrthographicCamera camera = (OrthographicCamera) stage.getCamera();
		// A smaller zoom value magnifies, so a negative f zooms out.
		camera.zoom-=f;
		camera.update();
	}

	public World getWorld()
	{
		return world;
	}

	public static void setDebugRender(boolean b)
	{
		debugRender = b;
	}

	public float getHeight()
	{
		return height;
	}
	public float getWidth()
	{
		return width;
	}

	public void setBackPressRunnable(Runnable backPressRunnable)
	{
		this.backPressRunnable = backPressRunnable;
	}

	public void runAction(Action action)
	{
		// Stage actions advance only in stage.act, so they stall while paused.
		stage.addAction(action);
	}
}
