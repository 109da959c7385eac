/*
 * Drives the stage's orthographic camera through an actor. The actor's draw copies its position
 * and X scale into the camera's position and zoom, so scene2d actions on that actor animate the
 * camera. resetActor copies the camera's current state back onto the actor. The updatable
 * registered in the constructor only calls its superclass.
 */
package reusable.experimental;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.logic.Updatable;

public class CameraControl {

	// the actor's position and scale drive the camera on every draw
	Actor cameraActor = new Actor() {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			camera.position.x = getX();
			camera.position.y = getY();
			camera.zoom = getScaleX();
		}
	};

	float speed;
	float targetZoom;
	OrthographicCamera camera;

	public CameraControl(StageController stageController) {
		camera = (OrthographicCamera) stageController.getStage().getCamera();
		stageController.addActor(cameraActor);

		stageController.addUpdatable(new Updatable() {

			@Override
			public void update(float delta) {

				super.update(delta);
			}
		});
	}

	/**
	 * Scales up by zoom over 0.2 s, waits delay seconds, then scales back. Because camera.zoom
	 * follows scaleX, a zoom of 1 goes to 1.5 and back to 1 for zoom = 0.5.
	 */
	public void zoom(float zoom, int delay) {
		cameraActor.addAction(Actions.sequence(Actions.scaleBy(zoom, zoom,
				0.2f), Actions.delay(delay), Actions.scaleBy(-zoom, -zoom, 0.2f)));
	}

	/**
	 * Call this before animating. Otherwise the next draw pushes the actor's own position and
	 * scale onto the camera.
	 */
	public void resetActor() {
		cameraActor.setPosition(camera.position.x, camera.position.y);
		cameraActor.setScale(camera.zoom);
	}

}
