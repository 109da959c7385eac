/*
 * Keeps global music and sound state in static fields. One current Music track is tracked:
 * starting another stops it, unless that track is fading out. Fading works only while the
 * Updatable from getFadeOut is updated each frame. Delayed sounds are scheduled as tween calls,
 * and their callbacks are pooled and reused.
 */
package reusable.experimental;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

import reusable.logic.Updatable;

public class SoundPlaying {

 private static Music currentMusic;
 private static Music fadingOut;
 private static boolean noMusic;
 private static boolean noSound;
 private static float timeToFadeOut;

 /**
  * Switches tracks only when the named old track is the one currently playing.
  */
 public static void playMusicIfOld(String musicnew, String musicold,
                                   boolean loop) {
  Music musicOld =
    AssetManagerMaster.getInstance().getMusic(musicold);
  if (musicOld == currentMusic) {
   playMusic(musicnew, loop);
  }
 }

 public static Music playMusic(String musicmain, boolean loop) {
  if (noMusic)
   return null;

  // A track that is fading out is left running so the fade can finish it.
  if (currentMusic != null && currentMusic != fadingOut) {
   currentMusic.stop();
  }
  currentMusic =
    AssetManagerMaster.getInstance().getMusic(musicmain);

  currentMusic.play();
  currentMusic.setLooping(loop);
  return currentMusic;
 }

 public static Sound playSound(String sound) {
  return playSound(sound, 1);
 }

 public static Sound playSound(String sound, float volume) {
  if (noSound)
   return null;

  Sound s =
    AssetManagerMaster.getInstance().getSound(
      sound);
  // Stopping before playing keeps this sound from overlapping with earlier plays of itself.
  s.stop();
  s.play(volume);
  return s;
 }

 public static void pauseMusic(boolean state) {
  if (currentMusic != null) {
   if (state) {
    currentMusic.pause();
   } else {
    currentMusic.play();
   }
  }
 }

 public static void disableMusic(boolean noMusic) {
  SoundPlaying.noMusic = noMusic;
  if (noMusic) {
   pauseMusic(true);
  }
 }

 public static void setNoSound(boolean noSound) {
  SoundPlaying.noSound = noSound;
 }

 /**
  * Marks the current track for fading and restarts the volume at 1.
  */
 public static void fadeOutCurrentMusic(float timeToFadeOut) {
  SoundPlaying.timeToFadeOut = timeToFadeOut;
  fadingOut = currentMusic;
  vol = 1;
 }

 static float vol = 1;
 static Updatable fadeOut = new Updatable() {
  @Override
  public void update(float delta) {
   if (fadingOut != null) {
    // Volume falls by delta / timeToFadeOut per update. With a 2 s fade and 0.5 s updates, it
    // reaches 0 after four updates.
    vol -= delta / timeToFadeOut;
    fadingOut.setVolume(Math.max(vol, 0));
    if (vol <= 0) {
     fadingOut.stop();
     // at full volume again for its next play
     fadingOut.setVolume(1);
     fadingOut = null;
    }
   }
  }
 };

 /**
  * Also marks the current track as fading, without resetting vol or timeToFadeOut.
  */
 public static Updatable getFadeOut() {
  fadingOut = currentMusic;
  return fadeOut;
 }

 static Array<SoundCallback> soundCallbacks = new Array<SoundCallback>();

 public static void playSoundDelay(String soundName, float delay) {
  TweenModule.getManager().add(
    Tween.call(getCallback(soundName)).delay(delay));
 }

 /**
  * Takes a callback from the pool when one is available and otherwise creates one. Callbacks
  * return to the pool after they fire.
  */
 private static TweenCallback getCallback(String soundName) {
  SoundCallback soundCallback;
  if (soundCallbacks.size > 0) {
   soundCallback = soundCallbacks.pop();
   soundCallback.soundName = soundName;
  } else {
   soundCallback = new SoundCallback();
   soundCallback.soundName = soundName;
  }

  return soundCallback;
 }

 public static void dispose() {
  soundCallbacks.clear();
  currentMusic = null;
  fadingOut = null;
  timeToFadeOut = 0;
 }


 public static class SoundCallback implements TweenCallback {
  String soundName;

  @Override
  public void onEvent(int type, BaseTween<?> source) {
   SoundPlaying.playSound(soundName);
   soundCallbacks.add(this);
  }
 }
}
