/*
 * Actor that draws a particle effect at its own position and advances the effect by the frame
 * delta on each draw. Helpers edit every emitter's angle, X scale, rotation, tint or image. hook
 * registers the actor on a game object for get, and makes a RESET state message restart the
 * effect.
 */
package reusable.experimental;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

public class ParticleActor extends Actor {

	private ParticleEffect p;
	
	float emitterCumulativeScale =1;
	private TextureAtlas atlas;

	public ParticleActor(String particlePath, TextureAtlas atlas) {
		this.atlas=atlas;
		p = AssetManagerMaster.getInstance().getParticleEffect(particlePath,
				atlas);
		// This position is replaced by the actor's position on the first draw.
		p.setPosition(300, 50);
		p.start();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		p.setPosition(getX(), getY());
		// The effect advances only inside draw, so it makes no progress on frames where the actor
		// isn't drawn.
		p.draw(batch, Gdx.graphics.getDeltaTime());
		super.draw(batch, parentAlpha);
	}

	public void setHorizontalFlip(boolean b) {
		// Passing false does nothing, so a flip can't be undone here. A second true rotates
		// another 180 degrees.
		if (b) {
			rotateEmitters(180);
		}
	}

	public void rotateEmitters(float value) {
		Array<ParticleEmitter> emitters = p.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			ParticleEmitter.ScaledNumericValue angle =emitters.get(i).getAngle();
			// The offset is added to both ends of the high and low ranges. Example: 0–45 with
			// value 180 becomes 180–225.
			angle.setHigh(angle.getHighMin()+value , angle.getHighMax()+value);
			angle.setLow(angle.getLowMin()+value , angle.getLowMax()+value);			
		}
	}
	
	public void reset() {
		p.reset();
	}

	public void scaleEmitters(float scale) {
		// The running product is kept for scaleEmitterReset. Example: scaling by 2 and then 3
		// gives 6, and the reset scales by 1/6. Only the X scale changes.
		emitterCumulativeScale*=scale;
		Array<ParticleEmitter> emitters = p.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			ParticleEmitter.ScaledNumericValue xScale = emitters.get(i).getXScale();
			xScale.setHigh(xScale.getHighMin()*scale , xScale.getHighMax()*scale);
			xScale.setLow(xScale.getLowMin()*scale , xScale.getLowMax()*scale);			
		}
		
	}

	public void scaleEmitterReset() {
		float scale = 1/emitterCumulativeScale;
		scaleEmitters(scale);
	}

	public ParticleEffect getParticle() {
		return p;
	}

	/**
	 * keeps the first tint white and fades the following tints from the given
	 * color towards black
	 * 
	 * @param nextProjectilColor
	 */
	public void changeEmitterColor(Color nextProjectilColor) {
		// colors holds RGB triples. Triple one is forced white; the rest use the factor 1 - 0.1 *
		// j on the array index, so 0.7, 0.4, 0.1 for j = 3, 6, 9, and 0 (black) after that.
		Array<ParticleEmitter> emitters = p.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			ParticleEmitter.GradientColorValue tint = emitters.get(i).getTint();
			float[] colors = tint.getColors();
			colors[0]=1;
			colors[1]=1;
			colors[2]=1;
			for (int j = 3; j < colors.length; j+=3) {
				colors[j]=nextProjectilColor.r*Math.max(1-(j*0.1f), 0);
				colors[j+1]=nextProjectilColor.g*Math.max(1-(j*0.1f), 0);
				colors[j+2]=nextProjectilColor.b*Math.max(1-(j*0.1f), 0);
			}
		}
	}

	public void hook(GameObjectData obj) {
		obj.addStateMessageListener(new GameObjectData.StateMessageListener(){
			@Override
			public void message(GameObjectData.StateMessage m) {
				if (m==GameObjectData.StateMessage.RESET ) {
					ParticleActor.this.reset();
				}
				super.message(m);
			}
		});
		obj.addData(ParticleActor.class, this);
	}

	public static ParticleActor get(GameObjectData objProj) {
		return (ParticleActor) objProj.getData(ParticleActor.class);

	}

	public void setParticleRotation(float initialAngle) {
		Array<ParticleEmitter> emitters = p.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			// Setting the high and low values to the same angle makes every new particle start at
			// initialAngle.
			emitters.get(i).getRotation().setHigh(initialAngle);
			emitters.get(i).getRotation().setLow(initialAngle);
		}
	}

	public void changeTexture(String newTextureName, int i) {
		// Emitter i gets a single image name, and the images of all emitters are reloaded from the
		// stored atlas. i must be a valid emitter index.
		p.getEmitters().get(i).setImagePaths(Array.with(newTextureName));
		p.loadEmitterImages(atlas);
	}
	
	
}
