/*
 * Shared singleton fronting a libGDX AssetManager and a current texture atlas for building
 * sprites, regions, sounds, music and particle effects. setManager must run before the getters
 * that read the manager. setCurrentProviderAtlas must run before the atlas-based ones, since both
 * fields start null. Particle effects are loaded once per path into a cache. Each request returns
 * a new copy, recorded so dispose releases it along with the manager.
 */
package reusable.experimental;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

public class AssetManagerMaster {
	AssetManager manager;
	Array<Disposable> disposables = new Array<Disposable>();
	ObjectMap<String, ParticleEffect> particleCache = new ObjectMap<String, ParticleEffect>();

	private static AssetManagerMaster instance;

	private AssetManagerMaster() {
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static AssetManagerMaster getInstance() {
		if (instance == null)
			instance = new AssetManagerMaster();
		return instance;
	}

	public void setManager(AssetManager manager) {
		this.manager = manager;
	}

	public TextureAtlas getTextureAtlas(String path) {
		return manager.get(path);
	}

	public SpriteActor getSpriteActor(String path) {
		SpriteActor spriteActor = new SpriteActor();
		Sprite sprite = new Sprite(currentProviderAtlas.findRegion(path));
		spriteActor.setSprite(sprite);
		spriteActor.setSize(sprite.getWidth(), sprite.getHeight());
		return spriteActor;
	}

	public Sprite getSprite(String path) {
		Sprite sprite = new Sprite(currentProviderAtlas.findRegion(path));
		return sprite;
	}

	public TextureRegion getTextureRegion(String path) {
		// An unknown name is logged, and null is still returned, so callers must handle it.
		TextureAtlas.AtlasRegion findRegion = currentProviderAtlas.findRegion(path);
		if (findRegion == null) {
			System.out.println("REGION NULL " + path);
		}
		return findRegion;
	}

	public Music getMusic(String string) {
		return manager.get(string);
	}

	private TextureAtlas currentProviderAtlas;

	public void setCurrentProviderAtlas(TextureAtlas atlas) {
		currentProviderAtlas = atlas;
	}

	/**
	 * Disposing the manager releases every asset it loaded, and each handed-out particle copy is
	 * disposed as well.
	 */
	public void dispose() {
		manager.dispose();
		particleCache.clear();
		for (int i = 0; i < disposables.size; i++) {
			disposables.get(i).dispose();
		}
	}

	public ParticleEffect getParticleEffect(String string, TextureAtlas atlas) {
		ParticleEffect particle = particleCache.get(string);

		if (particle == null) {
			particle = new ParticleEffect();

			// The atlas matters only on the first load of a path; later calls reuse the cached
			// effect whatever atlas they pass.
			particle.load(Gdx.files.internal(string), atlas);
			particleCache.put(string, particle);
		} else {
			System.out.println("CACHED PARTICLE");
		}

		// hand out a copy so the cached template stays untouched
		particle = new ParticleEffect(particle);
		disposables.add(particle);
		return particle;
	}

	public Sound getSound(String string) {
		return manager.get(string);
	}

	public SpriteActor getWhitePixel() {
		SpriteActor spriteActor = new SpriteActor();
		// The pixmap can be disposed right after the Texture is built, because the texture holds
		// its own copy of the pixel data.
		Pixmap pix = new Pixmap(1, 1, Pixmap.Format.RGB888);
		pix.setColor(1, 1, 1, 1);
		pix.drawPixel(0, 0);
		Texture texture = new Texture(pix);
		pix.dispose();
		TextureRegion textureRegion = new TextureRegion(texture);
		Sprite sprite = new Sprite(textureRegion);
		spriteActor.setSprite(sprite);
		return spriteActor;
	}

	public ParticleActor getParticleActor(String string) {
		ParticleActor particle = new ParticleActor(string, currentProviderAtlas);
		return particle;
	}
}
