/*
 * Runs a live wallpaper scene made of a tilt-driven scrolling background image and particle
 * emitters whose look, speed, density and direction come from shared preferences.
 * onCreateResources loads the images, onCreateScene builds the scene and the background from the
 * saved background name, and onPopulateScene attaches the three particle layers. applySettings
 * dereferences those layers, so it depends on onPopulateScene having run. onResume re-reads every
 * preference, turns the acceleration sensor on or off, rebuilds emitters through applySettings and
 * reloads the chosen background image. Each acceleration event in b moves the background offset,
 * and onConfigurationChanged rescales the layers when the device turns away from the orientation
 * recorded by createEngineOptions.
 */
package com.vellalia.ramalivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import java.math.BigDecimal;

import org.andengine.c.a_2;

public class WallpaperActivity extends BaseLiveWallpaper
implements SharedPreferences.OnSharedPreferenceChangeListener, TouchHandler, org.andengine.input.sensor.a.h {

	public static boolean isRunning = false;
	/**
	 * Rounds through a BigDecimal built from the float's decimal string, so 0.125f becomes 0.12
	 * under ROUND_HALF_DOWN while 0.126f becomes 0.13. Going through Float.toString avoids the
	 * long binary expansion that new BigDecimal(double) gives for values such as 0.1f. A null
	 * value throws NullPointerException when it is unboxed.
	 */
	public static Float roundToDecimals(int d, Float value) {
		BigDecimal bd = new BigDecimal(Float.toString(value));
		bd = bd.setScale(d, BigDecimal.ROUND_HALF_DOWN);
		return bd.floatValue();
	}
	
	/**
	 * Created in onPopulateScene and null until then. applySettings passes true or false to a on B
	 * and C, and onConfigurationChanged scales and moves all three together.
	 */
	a_2 particleLayerA;
	a_2 particleLayerB;
	a_2 particleLayerC;
	org.andengine.b.c.b engineOptions;
	/**
	 * Set on every acceleration event from optionParallaxEffect: 12 for small, 20 for medium and
	 * 28 for any other value. It multiplies the summed tilt readings.
	 */
	int parallaxFactor;
	/**
	 * Holds one RepeatingTile around parallaxBackground. Its offset is the only thing the
	 * acceleration handler changes.
	 */
	ScrollingLayer background;
	DisplayMetrics displayMetrics;
 
	/**
	 * Per-tier speeds and lifetimes filled by applySettings from the speed preset. An unknown
	 * preset leaves the previous values, which are 0 before any preset has matched. On the edge
	 * directions, emitterA uses the slow tier, emitterB the normal tier and emitterC the fast
	 * tier.
	 */
	float slowSpeedX;
	float slowSpeedY;
	float normalSpeedX;
	float normalSpeedY;
	float fastSpeedX;
	float fastSpeedY;
	float slowParticleLifetime;
	float normalParticleLifetime;
	float fastParticleLifetime;
	
	/**
	 * Rebuilt together by applySettings whenever speed, density or direction changes. A and B are
	 * attached to particleLayerB and C to particleLayerC.
	 */
	org.andengine.c.b.a_2 emitterA;
	org.andengine.c.b.a_2 emitterB;
	org.andengine.c.b.a_2 emitterC;
	
    private org.andengine.opengl.c.c.b backgroundTexture9;
    private org.andengine.opengl.c.c.b backgroundTexture10;

	private org.andengine.opengl.c.c.b particleTexture1;
	private org.andengine.opengl.c.c.b particleTexture2;
	private org.andengine.opengl.c.c.b particleTexture3;
	/**
	 * All ten background textures and backgroundTextureDefault are taken from this one 1000 by
	 * 1000 atlas at position 0, 0. onResume reloads the chosen image into the same atlas at the
	 * same position.
	 */
	private org.andengine.opengl.c.a.a.a_2 backgroundAtlas;
	/**
	 * Each particle atlas is particle_dim pixels square and holds one image at 0, 0. applySettings
	 * replaces it when a known particle type is chosen.
	 */
	private org.andengine.opengl.c.a.a.a_2 particleAtlas1;
	private org.andengine.opengl.c.a.a.a_2 particleAtlas2;
	private org.andengine.opengl.c.a.a.a_2 particleAtlas3;
	
	private org.andengine.opengl.c.c.b backgroundTextureDefault;
	
	private org.andengine.opengl.c.c.b backgroundTexture1;
	private org.andengine.opengl.c.c.b backgroundTexture2;
	private org.andengine.opengl.c.c.b backgroundTexture3;
	private org.andengine.opengl.c.c.b backgroundTexture4;
	private org.andengine.opengl.c.c.b backgroundTexture5;
	private org.andengine.opengl.c.c.b backgroundTexture6;
	private org.andengine.opengl.c.c.b backgroundTexture7;
	private org.andengine.opengl.c.c.b backgroundTexture8;

	/**
	 * 0 when createEngineOptions last saw a portrait or square screen, 1 for landscape. It is
	 * static, so every instance reads the value written by the most recent call.
	 */
	private static int orientationMode;
	
	/**
	 * 1000 on the long side and 560 on the short side. The 220 used in the camera bounds and
	 * background offsets equals (1000 - 560) / 2.
	 */
	private int cameraWidth;
	private int cameraHeight;
	
	private SharedPreferences preferences;
	
	String backgroundName;
	String parallaxEffect;
	String particleDirection;
	String particleDensity;
	String particleSpeed;
	String particleType;
	/**
	 * Speed, density and direction used for the current emitters. applySettings rebuilds only when
	 * one of the three differs from these.
	 */
	String lastDirection = "";
	String lastDensity = "";
	String lastSpeed = "";
	
	String spareString = "";
	String spareString2 = "";

	int screenHeight;
	int screenWidth;
	
	
	@SuppressWarnings("unused")
	float parallaxEffectDummy = 0;

	/**
	 * Accelerometer axes rounded to two decimals. The pair is swapped in every orientation other
	 * than portrait.
	 */
	float tiltX;
	float tiltY;
	/**
	 * Last reading that passed the dead zone in b. The next offset is computed from this value
	 * plus the new reading.
	 */
	float previousTiltX = 0;
	float previousTiltY = 0;
	float particleAlpha = 0.8f;
	
	float offsetScaleX = 7f;
	float offsetScaleY = 9f;
	
	/**
	 * Filled in onResume from optionParallax, default false. It decides whether the acceleration
	 * sensor stays enabled.
	 */
	Boolean parallaxEnabled;
	
	/**
	 * Built in onCreateScene from the texture named by optionBackground, offset by -220 along the
	 * axis where the camera spans 560. onConfigurationChanged rescales it together with the
	 * particle layers.
	 */
	org.andengine.c.e.a_2 parallaxBackground;

	int minTilt = -15;
	int maxTilt = 15;
	float lastAngleX = 0f;
	float lastAngleY = 0f;
	int minParallaxStep = 2;
	int maxParallaxStep = 4;
	String orientationName;

	/**
	 * onPopulateScene attaches the layers to this field rather than to its pScene argument, so it
	 * relies on onCreateScene having assigned it.
	 */
	private org.andengine.c.c.e scene;
	
	/**
	 * Rebuilt by each createEngineOptions call, starting at (0, 220) in landscape or (220, 0) in
	 * portrait, with the camera size as the last two arguments.
	 */
	private org.andengine.b.a.a_2 cameraBounds;
	
	/**
	 * Used only by the random direction. Its arguments 500, 500, 1000, 1000 match the 1000-unit
	 * background size.
	 */
	org.andengine.c.b.a.d spawnAreaCenter =
		    new org.andengine.c.b.a.d(500, 500, 1000, 1000);

	/**
	 * Each edge area changes one of the first two values from 500 to -100 or 1100, and its
	 * matching size argument from 1000 to 10. Left-moving particles spawn from spawnAreaRight,
	 * right from spawnAreaLeft, up from spawnAreaBottom and down from spawnAreaTop.
	 */
	org.andengine.c.b.a.d spawnAreaRight =
		    new org.andengine.c.b.a.d(1100, 500, 10, 1000);
	
	org.andengine.c.b.a.d spawnAreaLeft =
		    new org.andengine.c.b.a.d(-100, 500, 10, 1000);
	
	org.andengine.c.b.a.d spawnAreaTop =
			new org.andengine.c.b.a.d(500, -100, 1000, 10);
	
	org.andengine.c.b.a.d spawnAreaBottom =
			new org.andengine.c.b.a.d(500, 1100, 1000, 10);
	
	/**
	 * Set by the density presets. The emitter constructors take particleMinLifetime,
	 * particleMaxLifetime and particleMinCount.
	 */
	private float particleMinLifetime;
	
	private float particleMaxLifetime;
	
	private float particleMinRate;
	
	private float particleMaxRate;
	
	private int particleMinCount ;
	private int particleMaxCount ;
	
	/**
	 * Maps the default display's rotation to a name and also stores it in orientationName.
	 * ROTATION_0, 90 and 180 get their own names, and ROTATION_270 or any other value falls to
	 * reverse landscape. b treats only exact portrait as portrait, so the three other names all
	 * take the swapped-axis branch.
	 */
	public String getOrientationName(Context context) {
		  String name="";
		  int rotation= ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				  .getDefaultDisplay()
				  .getOrientation();
		  switch(rotation) {
		    case Surface.ROTATION_0:   name = "portrait";       orientationName="portrait"; break;
		    case Surface.ROTATION_90:  name = "landscape";      orientationName="landscape"; break;
		    case Surface.ROTATION_180: name = "reverse portrait"; orientationName="reverse portrait";  break;
		    default:                   name = "reverse landscape";   orientationName="reverse landscape"; }
		  return name;
		}
	
	@Override
	public org.andengine.b.a_2 createEngine(org.andengine.b.c.b pEngineOptions){
		pEngineOptions.e().a(true);
		return new org.andengine.b.a_2(pEngineOptions);
	
	}
	
	/**
	 * Touches are ignored. The background moves only through the acceleration handler.
	 */
	@Override
	public void handleTouch(MotionEvent event) {
	}
		
	@Override
	public void onPopulateScene(org.andengine.c.c.e pScene, org.andengine.e.d pOnPopulateSceneCallback) {
		particleLayerB = new a_2();
		particleLayerC = new a_2();
		particleLayerA = new a_2();	
		// Layers are attached in the order B, A, C to the scene field built in onCreateScene.
		scene.b(particleLayerB);
		scene.b(particleLayerA);
		scene.b(particleLayerC);
		// The callback fires only after all three layers exist, because applySettings and
		// onConfigurationChanged use them.
		pOnPopulateSceneCallback.a();
	}
	
	@Override
	public void onCreateResources(org.andengine.e.b pOnCreateResourcesCallback) {
		// particle_dim is a string resource parsed as an int. A non-numeric value throws
		// NumberFormatException here.
		int particleSize = Integer.valueOf(this.getString(R.string.particle_dim));
		
		particleAtlas1 = new org.andengine.opengl.c.a.a.a_2(getTextureManager(), particleSize, particleSize, org.andengine.opengl.c.f.f);
		particleAtlas2 = new org.andengine.opengl.c.a.a.a_2(getTextureManager(), particleSize, particleSize, org.andengine.opengl.c.f.f);
		particleAtlas3 = new org.andengine.opengl.c.a.a.a_2(getTextureManager(), particleSize, particleSize, org.andengine.opengl.c.f.f);
		
		// The first particle images are the type1 set. applySettings reloads the atlases for
		// whichever type is saved.
		particleTexture1 = org.andengine.opengl.c.a.a.b.a(particleAtlas1, this, "gfx/e11.png", 0, 0);
		particleTexture2 = org.andengine.opengl.c.a.a.b.a(particleAtlas2, this, "gfx/e12.png", 0, 0);
		particleTexture3 = org.andengine.opengl.c.a.a.b.a(particleAtlas3, this, "gfx/e13.png", 0, 0);
		particleAtlas1.i();
		particleAtlas2.i();
		particleAtlas3.i();
	
		// All ten backgrounds are placed at 0, 0 of the same 1000 by 1000 atlas, so their regions
		// share one spot. onResume later reloads only the chosen image into that spot.
		backgroundAtlas = new org.andengine.opengl.c.a.a.a_2(getTextureManager(), 1000, 1000, org.andengine.opengl.c.f.b);
		backgroundTextureDefault = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg1.jpg", 0, 0);
		
		backgroundTexture1 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg1.jpg", 0, 0);
		backgroundTexture2 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg2.jpg", 0, 0);
		backgroundTexture3 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg3.jpg", 0, 0);
		backgroundTexture4 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg4.jpg", 0, 0);
		backgroundTexture5 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg5.jpg", 0, 0);
		backgroundTexture6 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg6.jpg", 0, 0);
		backgroundTexture7 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg7.jpg", 0, 0);
		backgroundTexture8 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg8.jpg", 0, 0);
		backgroundTexture9 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg9.jpg", 0, 0);
		backgroundTexture10 = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg10.jpg", 0, 0);
		
		backgroundAtlas.i();
		// The sensor is enabled here whatever the preference says. onResume then keeps it or
		// disables it according to optionParallax.
		enableAccelerationSensor(this);
				
		pOnCreateResourcesCallback.a();
	}
	
	@Override
	public void onCreateScene(org.andengine.e.c pOnCreateSceneCallback) {
		engine.a(new org.andengine.c.f.c());	
                // The scene must exist before onPopulateScene, which attaches its layers to this
                // field.
                scene=new org.andengine.c.c.e();
                background = new ScrollingLayer(152f / 255f, 212f / 255f, 220f / 255f);
                
                // onSharedPreferenceChanged is empty, so this call with a null key does nothing.
                // Saved changes take hold when onResume re-reads them.
                preferences = this.getSharedPreferences(UIApplication.prefsName, Context.MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);
                onSharedPreferenceChanged(preferences, null);
                // Defaults come from string resources, so a fresh install starts with
                // firstBackground, firstParallaxEffect and the other first values.
                backgroundName = preferences.getString("optionBackground",getString(R.string.firstBackground));
    		parallaxEffect = preferences.getString("optionParallaxEffect",getString(R.string.firstParallaxEffect));
		particleSpeed = preferences.getString("optionParticleSpeed", getString(R.string.firstParticlesSpeed));
		particleDensity = preferences.getString("optionParticleDensity", getString(R.string.firstParticlesDensity));
		particleDirection = preferences.getString("optionParticleDirection",getString(R.string.firstParticlesDirection));
		// When the lwp_directions_mode resource is 0, the saved direction is replaced by the
		// randomParticlesDirection resource.
		if(Integer.valueOf(getString(R.string.lwp_directions_mode))==0){ //0=random
			particleDirection = getString(R.string.randomParticlesDirection);
		}
		particleType = preferences.getString("optionParticleType",getString(R.string.firstParticleType));
		DisplayMetrics outMetrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		
		// A screen taller than wide counts as portrait and gets offset (-220, 0). A square or
		// wider screen takes the landscape branch with (0, -220). A name other than bg1 to bg10
		// leaves parallaxBackground as it was, which is null on first creation.
		if (screenHeight > screenWidth){//portrait
			if(backgroundName.equalsIgnoreCase("bg1")) {
				parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture1, getVertexBufferManager());}
	    		else if (backgroundName.equalsIgnoreCase("bg2")){
	    		parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture2, getVertexBufferManager());
	    		}
	    		else if (backgroundName.equalsIgnoreCase("bg3")){
	    		parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture3, getVertexBufferManager());
	    		}
	    		else if (backgroundName.equalsIgnoreCase("bg4")){
	    		parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture4, getVertexBufferManager());
	    		}
	    		else if (backgroundName.equalsIgnoreCase("bg5")){
	    		parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture5, getVertexBufferManager());
	    		}
	    		else if (backgroundName.equalsIgnoreCase("bg6")){
	    		parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture6, getVertexBufferManager());
	    		}
	    		else if (backgroundName.equalsIgnoreCase("bg7")){
	    		parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture7, getVertexBufferManager());
	    		}
	    		else if (backgroundName.equalsIgnoreCase("bg8")){
	    		parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture8, getVertexBufferManager());
	    		}
	    		else if (backgroundName.equalsIgnoreCase("bg9")){
		    	parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture9, getVertexBufferManager());
		    	}
	    		else if (backgroundName.equalsIgnoreCase("bg10")){
		    	parallaxBackground = new org.andengine.c.e.a_2(-220, 0, backgroundTexture10, getVertexBufferManager());
		    	}
			}
		else {//landscape
			if(backgroundName.equalsIgnoreCase("bg1")) {
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture1, getVertexBufferManager());}
				else if (backgroundName.equalsIgnoreCase("bg2")){
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture2, getVertexBufferManager());
				}
				else if (backgroundName.equalsIgnoreCase("bg3")){
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture3, getVertexBufferManager());
				}
				else if (backgroundName.equalsIgnoreCase("bg4")){
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture4, getVertexBufferManager());
				}
				else if (backgroundName.equalsIgnoreCase("bg5")){
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture5, getVertexBufferManager());
				}
				else if (backgroundName.equalsIgnoreCase("bg6")){
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture6, getVertexBufferManager());
				}
				else if (backgroundName.equalsIgnoreCase("bg7")){
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture7, getVertexBufferManager());
				}
				else if (backgroundName.equalsIgnoreCase("bg8")){
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture8, getVertexBufferManager());
				}
				else if (backgroundName.equalsIgnoreCase("bg9")){
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture9, getVertexBufferManager());
				}
				else if (backgroundName.equalsIgnoreCase("bg10")){
				parallaxBackground = new org.andengine.c.e.a_2(0, -220, backgroundTexture10, getVertexBufferManager());
				}
			
		}
		
		// The background has a single tile, and its offset is later driven from b.
		background.addTile(new RepeatingTile(0.1f, 0.1f, parallaxBackground));
		scene.a(background);
		scene.b(true);
		
		
							
		pOnCreateSceneCallback.a(scene);
		
	}
	
	
	/**
	 * Only the b callback reacts to acceleration. This one does nothing.
	 */
	@Override
	public void a(org.andengine.input.sensor.a.a pAccelerometerData) {
		// N/A
	}
	
	/**
	 * Each event re-reads the parallax strength, picks the axes by display rotation, rounds them
	 * and applies a dead zone before moving the background.
	 */
	@Override
	public void b(org.andengine.input.sensor.a.a event) {
    	// The preference is read on every event, so a new parallax strength applies without
    	// waiting for onResume.
    	parallaxEffect = preferences.getString("optionParallaxEffect", getString(R.string.firstParallaxEffect));
	
	
    	
    	if (parallaxEffect.equalsIgnoreCase("small"))
    	parallaxFactor = 12;
    	else if (parallaxEffect.equalsIgnoreCase("medium"))
    	parallaxFactor = 20;
    	else 
    	parallaxFactor = 28;
    
    	event.a(1);
	
    	
    	// The display rotation is queried on every event. Only portrait keeps the sensor axes in
    	// the order read.
    	orientationName = getOrientationName(this);
		
    	if (orientationName.equalsIgnoreCase("portrait")) {
	    	tiltX = roundToDecimals(2,event.a());
	    	tiltY = roundToDecimals(2,event.b());
    	}
    	else {
    		tiltX = roundToDecimals(2,event.b());
    		tiltY = roundToDecimals(2,event.a());
    	}
	
	
    	// The four clauses together require abs(tiltX) > 0.15 and abs(tiltY) > 0.15. A reading
    	// with either axis inside the band leaves the offset and previous values untouched.
    	// Example with medium (20): previous values 0 and reading (0.5, -0.3) give offset (10,
    	// -6). A following reading (0.4, -0.2) gives ((0.5 + 0.4) * 20, (-0.3 - 0.2) * 20) = (18,
    	// -10).
    	if(((tiltX > 0.15) && (tiltY > 0.15)) || ((tiltX > 0.15) && (tiltY < -0.15)) || ((tiltX < -0.15) && (tiltY < -0.15)) || ((tiltX < -0.15) && (tiltY > 0.15)))
    	{
	    	background.setOffset((previousTiltX + tiltX)*parallaxFactor, (previousTiltY + tiltY)*parallaxFactor);
	    	// The new reading becomes the previous one, so each offset is the sum of the last two
	    	// qualifying readings rather than a running total.
	    	previousTiltX = tiltX;
	    	previousTiltY = tiltY;
    	} 
	}
	
	/**
	 * Settings are re-read here because nothing reacts to preference changes while paused. The
	 * steps run in this order: read preferences, measure the screen, set the sensor, rebuild
	 * particles, then reload the background image.
	 */
	@Override
	public void onResume() {
	
         preferences = this.getSharedPreferences(UIApplication.prefsName, Context.MODE_PRIVATE);
         preferences.registerOnSharedPreferenceChangeListener(this);
         onSharedPreferenceChanged(preferences, null);
         // These reads repeat those in onCreateScene, so settings changed while paused take effect
         // on return.
         backgroundName = preferences.getString("optionBackground", getString(R.string.firstBackground));
		
         particleSpeed = preferences.getString("optionParticleSpeed", getString(R.string.firstParticlesSpeed));
           particleDensity = preferences.getString("optionParticleDensity", getString(R.string.firstParticlesDensity));
           particleDirection = preferences.getString("optionParticleDirection",getString(R.string.firstParticlesDirection));
           // The same lwp_directions_mode override as in onCreateScene applies here, forcing the
           // random direction when the resource is 0.
           if(Integer.valueOf(getString(R.string.lwp_directions_mode))==0){ //0=random
        	   particleDirection = getString(R.string.randomParticlesDirection);
           }
           particleType = preferences.getString("optionParticleType",getString(R.string.firstParticleType));
		
           parallaxEffect = preferences.getString("optionParallaxEffect",getString(R.string.firstParallaxEffect));
		parallaxEnabled = preferences.getBoolean("optionParallax", false);
		displayMetrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
        
		// parallaxEnabled comes from getBoolean with a default, so it is never null and unboxes
		// directly.
		if(parallaxEnabled)
			enableAccelerationSensor(this);
		else
		this.disableAccelerationSensor();
		// applySettings runs before super.onResume() and needs the particle layers and atlases
		// from scene setup. The background reload follows afterwards.
		this.applySettings();
		super.onResume();
		// The chosen image goes into backgroundAtlas at 0, 0 after l() is called on the atlas.
		// That is the same atlas and position every background texture field was taken from. A
		// name outside bg1 to bg10 leaves the atlas unchanged.
		if(backgroundName.equalsIgnoreCase("bg1")) {
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg1.jpg", 0, 0);
			}
			else if (backgroundName.equalsIgnoreCase("bg2")){
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg2.jpg", 0, 0);
			}
			else if (backgroundName.equalsIgnoreCase("bg3")){
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg3.jpg", 0, 0);
			}
			else if (backgroundName.equalsIgnoreCase("bg4")){
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg4.jpg", 0, 0);
			}
			else if (backgroundName.equalsIgnoreCase("bg5")){
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg5.jpg", 0, 0);
			}
			else if (backgroundName.equalsIgnoreCase("bg6")){
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg6.jpg", 0, 0);
			}
			else if (backgroundName.equalsIgnoreCase("bg7")){
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg7.jpg", 0, 0);
			}
			else if (backgroundName.equalsIgnoreCase("bg8")){
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg8.jpg", 0, 0);
			}
			else if (backgroundName.equalsIgnoreCase("bg9")){
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg9.jpg", 0, 0);
			}
			else if (backgroundName.equalsIgnoreCase("bg10")){
			backgroundAtlas.l();
			org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "gfx/bg10.jpg", 0, 0);
			}
	}
	
	@Override
	public void onPause(){
		// The sensor is turned off on pause. onResume turns it back on only when optionParallax is
		// true.
		super.onPause();
		disableAccelerationSensor();
	}
	
	@Override
	public org.andengine.b.c.b createEngineOptions()
	{
		// A width greater than height picks landscape, and equal sides fall to portrait. Both
		// paths record the choice in orientationMode for onConfigurationChanged.
		displayMetrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		if (screenWidth>screenHeight){//landscape
			cameraWidth=1000;
			cameraHeight=560;
			orientationMode = 1;
		// Landscape uses a 1000 by 560 camera with bounds starting at (0, 220). Portrait swaps the
		// sizes and moves the 220 to the first value.
		cameraBounds = new org.andengine.b.a.a_2(0f, 220f, cameraWidth, cameraHeight);
		engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.LANDSCAPE_SENSOR, new org.andengine.b.c.a.d(cameraWidth, cameraHeight),cameraBounds);
		return engineOptions;
		}
		else {
			cameraWidth=560;
			cameraHeight=1000;
			orientationMode = 0;

			cameraBounds = new org.andengine.b.a.a_2(220f, 0f, cameraWidth, cameraHeight);
		// Portrait passes new b() with no size, while landscape passes d(cameraWidth,
		// cameraHeight).
		engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_SENSOR, new org.andengine.b.c.a.b(), cameraBounds);
		return engineOptions;
		}
	}

	/**
	 * Stops the acceleration updates to this object; true if they ran.
	 */
	protected boolean disableAccelerationSensor() {
		return engine.a(this);
	}
	
	//// This is for when reconfiguring the wallpaper
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// orientationMode holds the orientation of the last createEngineOptions call. Returning to
		// that orientation rebuilds the camera and resets the layers. Switching away rescales them
		// without a new camera.
		if (WallpaperActivity.orientationMode==0){
		// Orientations other than portrait or landscape match neither branch and change nothing.
		if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT)
		{
			createEngineOptions();
			// All four objects must exist for the rescale. If any is null, onCreate() is called
			// instead.
			if (particleLayerB!=null && particleLayerC!=null && particleLayerA!=null && parallaxBackground!=null ){
			// Returning to the orientation the camera was built for applies e(1) and a_(0, 0) to
			// each layer and e(1) to the background, in place of the 1.79 and 0.56 values used
			// when turning away.
			particleLayerB.e(1);
			particleLayerB.a_(0, 0);
			particleLayerC.e(1);
			particleLayerC.a_(0, 0);
			particleLayerA.e(1);
			particleLayerA.a_(0, 0);
			parallaxBackground.e(1);
			// The screen size fields are refreshed after every rescale so they match the new
			// orientation.
			displayMetrics = new DisplayMetrics();
			((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;
			}
			else
			this.onCreate();
		}
		else if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			if (particleLayerB!=null && particleLayerC!=null && particleLayerA!=null && parallaxBackground!=null ){
			// 1.79 is 1000 / 560 rounded and 0.56 is 560 / 1000. The first goes to d and the
			// second to c, and the layers move to (220, -340).
			particleLayerB.d(1.79f);
			particleLayerB.c(0.56f);
			particleLayerB.a_(220, -340);
			particleLayerC.d(1.79f);
			particleLayerC.c(0.56f);
			particleLayerC.a_(220, -340);
			particleLayerA.d(1.79f);
			particleLayerA.c(0.56f);
			particleLayerA.a_(220, -340);
			parallaxBackground.d(1.79f);
			parallaxBackground.c(0.56f);
			displayMetrics = new DisplayMetrics();
			((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;
			}
			else
			this.onCreate();
		}
		}
		else if (WallpaperActivity.orientationMode==1){
			//orientationMode=1 then landscape
			if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT)
			{
				if (particleLayerB!=null && particleLayerC!=null && particleLayerA!=null && parallaxBackground!=null ){
				// A landscape-built camera turning portrait uses the same two ratios swapped, 0.56
				// to d and 1.79 to c, and moves the layers to (-400, 220).
				particleLayerB.d(0.56f);
				particleLayerB.c(1.79f);
				particleLayerB.a_(-400, 220);
				particleLayerC.d(0.56f);
				particleLayerC.c(1.79f);
				particleLayerC.a_(-400, 220);
				particleLayerA.d(0.56f);
				particleLayerA.c(1.79f);
				particleLayerA.a_(-400, 220);
				parallaxBackground.d(0.56f);
				parallaxBackground.c(1.79f);
				displayMetrics = new DisplayMetrics();
				((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
				screenWidth = displayMetrics.widthPixels;
				screenHeight = displayMetrics.heightPixels;
				}
				else
				this.onCreate();
			}
			else if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE)
			{
				// This mirrors the portrait-to-portrait case: the options are rebuilt, then e(1)
				// and a_(0, 0) are applied.
				createEngineOptions();
				if (particleLayerB!=null && particleLayerC!=null && particleLayerA!=null && parallaxBackground!=null ){
				particleLayerB.e(1);
				particleLayerB.a_(0, 0);
				particleLayerC.e(1);
				particleLayerC.a_(0, 0);
				particleLayerA.e(1);
				particleLayerA.a_(0, 0);
				parallaxBackground.e(1);
				displayMetrics = new DisplayMetrics();
				((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
				screenWidth = displayMetrics.widthPixels;
				screenHeight = displayMetrics.heightPixels;
				}
				else
				this.onCreate();
			}
			
		}
	}
	
	@Override
	public void onDestroy() {
	// stopSelf() and a garbage collection request both come before super.onDestroy().
	this.stopSelf();
	System.gc();
	super.onDestroy();
	}
	
	/**
	 * Empty: preference changes are picked up when onResume re-reads them and, for parallax
	 * strength, on each acceleration event.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
		String key) {

	}
	
	/**
	 * Turns the saved preset strings into textures, speeds and emitter counts, then rebuilds the
	 * three emitters for the chosen direction if speed, density or direction changed since the
	 * last build. It needs the layers from onPopulateScene and the atlases from onCreateResources.
	 * A preset string that matches no branch leaves the earlier values in place.
	 */
	void applySettings(){
		// For none, false is passed to a on particleLayerB and particleLayerC. Any other type
		// passes true, and type1 to type3 also reload all three atlases with that type's three
		// images.
		if (particleType.equalsIgnoreCase("none")){
			particleLayerB.a(false);
			particleLayerC.a(false);
			}
		else{
			particleLayerB.a(true);
			particleLayerC.a(true);
			if (particleType.equalsIgnoreCase("type1")){
				particleAtlas1.l();
				particleAtlas2.l();
				particleAtlas3.l();
				particleTexture1 = org.andengine.opengl.c.a.a.b.a(particleAtlas1, this, "gfx/e11.png", 0, 0);
				particleTexture2 = org.andengine.opengl.c.a.a.b.a(particleAtlas2, this, "gfx/e12.png", 0, 0);
				particleTexture3 = org.andengine.opengl.c.a.a.b.a(particleAtlas3, this, "gfx/e13.png", 0, 0);
		}
			else if (particleType.equalsIgnoreCase("type2")){
				particleAtlas1.l();
				particleAtlas2.l();
				particleAtlas3.l();
				particleTexture1 = org.andengine.opengl.c.a.a.b.a(particleAtlas1, this, "gfx/e21.png", 0, 0);
				particleTexture2 = org.andengine.opengl.c.a.a.b.a(particleAtlas2, this, "gfx/e22.png", 0, 0);
				particleTexture3 = org.andengine.opengl.c.a.a.b.a(particleAtlas3, this, "gfx/e23.png", 0, 0);
		}
			else if (particleType.equalsIgnoreCase("type3")){
				particleAtlas1.l();
				particleAtlas2.l();
				particleAtlas3.l();
				particleTexture1 = org.andengine.opengl.c.a.a.b.a(particleAtlas1, this, "gfx/e31.png", 0, 0);
				particleTexture2 = org.andengine.opengl.c.a.a.b.a(particleAtlas2, this, "gfx/e32.png", 0, 0);
				particleTexture3 = org.andengine.opengl.c.a.a.b.a(particleAtlas3, this, "gfx/e33.png", 0, 0);
			}
			}
		// Each preset sets three speed tiers. The particle lifetimes shrink as the speed preset
		// rises, so that particles still cross the screen: 18, 13 and 9.3 at slow, 5, 4 and 3.6 at
		// fast.
		if (particleSpeed.equalsIgnoreCase("slow")){
			// Within each preset the tiers step by 30 in the first speed, and by 30 then 70 in the
			// second. For the slow preset the second speeds are 100, 130 and 200.
			slowSpeedX = 60.0f;
			slowSpeedY = 100.0f;
			normalSpeedX = 90.0f;
			normalSpeedY = 130.0f;
			fastSpeedX = 120.0f;
			fastSpeedY = 200.0f;
			slowParticleLifetime = 18.0f;
			normalParticleLifetime = 13.0f;
			fastParticleLifetime = 9.3f;
		}
			else if (particleSpeed.equalsIgnoreCase("normal")){
			slowSpeedX = 160.0f;
			slowSpeedY = 200.0f;
			normalSpeedX = 190.0f;
			normalSpeedY = 230.0f;
			fastSpeedX = 220.0f;
			fastSpeedY = 300.0f;
			slowParticleLifetime = 7.0f;
			normalParticleLifetime = 6.0f;
			fastParticleLifetime = 5.2f;
		}
			else if (particleSpeed.equalsIgnoreCase("fast")){
			slowSpeedX = 260.0f;
			slowSpeedY = 300.0f;
			normalSpeedX = 290.0f;
			normalSpeedY = 330.0f;
			fastSpeedX = 320.0f;
			fastSpeedY = 400.0f;
			slowParticleLifetime = 5.0f;
			normalParticleLifetime = 4.0f;
			fastParticleLifetime = 3.6f;
		}
		
		// All three density presets keep the lifetime range 1 to 3. Low, normal and high raise
		// particleMinCount from 3 to 10 to 20. An unknown density keeps the earlier values, which
		// start at 0.
		if (particleDensity.equalsIgnoreCase("low")){ //low density chosen
			particleMinLifetime = 1f;
			particleMaxLifetime = 3f;
			particleMinCount = 3;
			particleMinRate = 1f;
			particleMaxRate = 2f;
			particleMaxCount = 10;
		}
		else if (particleDensity.equalsIgnoreCase("normal")){ //normal density chosen
			particleMinLifetime = 1f;
			particleMaxLifetime = 3f;
			particleMinCount = 10;
			particleMinRate = 2f;
			particleMaxRate = 4f;
			particleMaxCount = 15;
		}
		else if (particleDensity.equalsIgnoreCase("high")){ //high density chosen
			particleMinLifetime = 1f;
			particleMaxLifetime = 3f;
			particleMinCount = 20;
			particleMinRate = 4f;
			particleMaxRate = 6f;
			particleMaxCount = 30;
		}
			
		// A rebuild happens only when speed, density or direction differs, ignoring case, from the
		// last build. lastDirection starts empty and the direction here equals left, so the first
		// pass always rebuilds. A direction matching none of the five names rebuilds nothing.
		if (particleDirection.equalsIgnoreCase("left")){
			if (!lastSpeed.equalsIgnoreCase(particleSpeed) ||
				!lastDensity.equalsIgnoreCase(particleDensity) ||
				!lastDirection.equalsIgnoreCase(particleDirection)){
				
				lastSpeed = particleSpeed;
				lastDensity = particleDensity;
				lastDirection = particleDirection;

				// q() is called on all three layers before the new emitters are attached.
				particleLayerB.q();
				particleLayerC.q();
				particleLayerA.q();

			// Emitter A uses texture 1 and the slow tier, B uses texture 2 and the normal tier,
			// and C uses texture 3 and the fast tier. Their e ranges rise in the same order: 0.4
			// to 0.6, 0.6 to 0.8, then 0.8 to 1.
			emitterA =
				new org.andengine.c.b.a_2(spawnAreaRight,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture1,
			        this.getVertexBufferManager());
		    emitterA.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterA.a(new org.andengine.c.b.c.c(slowParticleLifetime));
		    emitterA.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterA.a(new org.andengine.c.b.b.e(0.4f, 0.6f));
		    // For left, both speed values are negated and fill the first two arguments, with -10
		    // and 10 as the last two. Under the slow preset, emitterA gets (-60, -100, -10, 10).
		    emitterA.a(new org.andengine.c.b.b.f(-slowSpeedX, -slowSpeedY, -10f, 10f));
 		    particleLayerB.b(emitterA);

		    emitterB =
				new org.andengine.c.b.a_2(spawnAreaRight,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture2,
			        this.getVertexBufferManager());
		    emitterB.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterB.a(new org.andengine.c.b.c.c(normalParticleLifetime));
		    emitterB.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterB.a(new org.andengine.c.b.b.e(0.6f, 0.8f));
		    emitterB.a(new org.andengine.c.b.b.f(-normalSpeedX, -normalSpeedY, -10f, 10f));
		    particleLayerB.b(emitterB);

		    emitterC =
				new org.andengine.c.b.a_2(spawnAreaRight,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture3,
			        this.getVertexBufferManager());
		    emitterC.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterC.a(new org.andengine.c.b.c.c(fastParticleLifetime));
		    emitterC.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterC.a(new org.andengine.c.b.b.e(0.8f, 1f));
		    emitterC.a(new org.andengine.c.b.b.f(-fastSpeedX, -fastSpeedY, -10f, 10f));
		    particleLayerC.b(emitterC);

		

			}
			}

		else if (particleDirection.equalsIgnoreCase("right")){
			if (!lastSpeed.equalsIgnoreCase(particleSpeed) ||
					!lastDensity.equalsIgnoreCase(particleDensity) ||
					!lastDirection.equalsIgnoreCase(particleDirection)){
					
					lastSpeed = particleSpeed;
					lastDensity = particleDensity;
					lastDirection = particleDirection;

					particleLayerB.q();
					particleLayerC.q();
					particleLayerA.q();

			emitterA =
				new org.andengine.c.b.a_2(spawnAreaLeft,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture1,
			        this.getVertexBufferManager());
		    emitterA.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterA.a(new org.andengine.c.b.c.c(slowParticleLifetime));
		    emitterA.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterA.a(new org.andengine.c.b.b.e(0.4f, 0.6f));
		    // Right uses the same values positive, giving (60, 100, -10, 10) for emitterA under
		    // the slow preset.
		    emitterA.a(new org.andengine.c.b.b.f(slowSpeedX, slowSpeedY, -10f, 10f));
 		    particleLayerB.b(emitterA);

		    emitterB =
				new org.andengine.c.b.a_2(spawnAreaLeft,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture2,
			        this.getVertexBufferManager());
		    emitterB.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterB.a(new org.andengine.c.b.c.c(normalParticleLifetime));
		    emitterB.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterB.a(new org.andengine.c.b.b.e(0.6f, 0.8f));
		    emitterB.a(new org.andengine.c.b.b.f(normalSpeedX, normalSpeedY, -10f, 10f));
		    particleLayerB.b(emitterB);

		    emitterC =
				new org.andengine.c.b.a_2(spawnAreaLeft,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture3,
			        this.getVertexBufferManager());
		    emitterC.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterC.a(new org.andengine.c.b.c.c(fastParticleLifetime));
		    emitterC.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterC.a(new org.andengine.c.b.b.e(0.8f, 1f));
		    emitterC.a(new org.andengine.c.b.b.f(fastSpeedX, fastSpeedY, -10f, 10f));
		    particleLayerC.b(emitterC);

			}
			}
		else if (particleDirection.equalsIgnoreCase("up")){
			if (!lastSpeed.equalsIgnoreCase(particleSpeed) ||
					!lastDensity.equalsIgnoreCase(particleDensity) ||
					!lastDirection.equalsIgnoreCase(particleDirection)){
					
					lastSpeed = particleSpeed;
					lastDensity = particleDensity;
					lastDirection = particleDirection;

					particleLayerB.q();
					particleLayerC.q();
					particleLayerA.q();

			emitterA =
				new org.andengine.c.b.a_2(spawnAreaBottom,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture1,
			        this.getVertexBufferManager());
		    emitterA.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterA.a(new org.andengine.c.b.c.c(slowParticleLifetime));
		    emitterA.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterA.a(new org.andengine.c.b.b.e(0.4f, 0.6f));
		    // Up puts -10 and 10 first and moves the negated speed pair to the last two arguments.
		    emitterA.a(new org.andengine.c.b.b.f(-10f, 10f, -slowSpeedX, -slowSpeedY));
 		    particleLayerB.b(emitterA);

		    emitterB =
				new org.andengine.c.b.a_2(spawnAreaBottom,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture2,
			        this.getVertexBufferManager());
		    emitterB.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterB.a(new org.andengine.c.b.c.c(normalParticleLifetime));
		    emitterB.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterB.a(new org.andengine.c.b.b.e(0.6f, 0.8f));
		    emitterB.a(new org.andengine.c.b.b.f(-10f, 10f, -normalSpeedX, -normalSpeedY));
		    particleLayerB.b(emitterB);

		    emitterC =
				new org.andengine.c.b.a_2(spawnAreaBottom,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture3,
			        this.getVertexBufferManager());
		    emitterC.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterC.a(new org.andengine.c.b.c.c(fastParticleLifetime));
		    emitterC.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterC.a(new org.andengine.c.b.b.e(0.8f, 1f));
		    emitterC.a(new org.andengine.c.b.b.f(-10f, 10f, -fastSpeedX, -fastSpeedY));
		    particleLayerC.b(emitterC);

			}
			}
		else if (particleDirection.equalsIgnoreCase("down")){
			if (!lastSpeed.equalsIgnoreCase(particleSpeed) ||
					!lastDensity.equalsIgnoreCase(particleDensity) ||
					!lastDirection.equalsIgnoreCase(particleDirection)){
					
					lastSpeed = particleSpeed;
					lastDensity = particleDensity;
					lastDirection = particleDirection;

					particleLayerB.q();
					particleLayerC.q();
					particleLayerA.q();

			emitterA =
				new org.andengine.c.b.a_2(spawnAreaTop,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture1,
			        this.getVertexBufferManager());
		    emitterA.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterA.a(new org.andengine.c.b.c.c(slowParticleLifetime));
		    emitterA.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterA.a(new org.andengine.c.b.b.e(0.4f, 0.6f));
		    // Down uses the positive speed pair in the last two arguments.
		    emitterA.a(new org.andengine.c.b.b.f(-10f, 10f, slowSpeedX, slowSpeedY));
 		    particleLayerB.b(emitterA);

		    emitterB =
				new org.andengine.c.b.a_2(spawnAreaTop,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture2,
			        this.getVertexBufferManager());
		    emitterB.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterB.a(new org.andengine.c.b.c.c(normalParticleLifetime));
		    emitterB.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterB.a(new org.andengine.c.b.b.e(0.6f, 0.8f));
		    emitterB.a(new org.andengine.c.b.b.f(-10f, 10f, normalSpeedX, normalSpeedY));
		    particleLayerB.b(emitterB);

		    emitterC =
				new org.andengine.c.b.a_2(spawnAreaTop,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture3,
			        this.getVertexBufferManager());
		    emitterC.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    emitterC.a(new org.andengine.c.b.c.c(fastParticleLifetime));
		    emitterC.a(new org.andengine.c.b.b.a(0.6f, 1f));
		    emitterC.a(new org.andengine.c.b.b.e(0.8f, 1f));
		    emitterC.a(new org.andengine.c.b.b.f(-10f, 10f, fastSpeedX, fastSpeedY));
		    particleLayerC.b(emitterC);

			}
		}
		else if (particleDirection.equalsIgnoreCase("random")){
			// Random spawns from spawnAreaCenter. It uses fixed lifetimes of 12, 20 and 12 instead
			// of the speed-preset lifetimes.
			if (!lastSpeed.equalsIgnoreCase(particleSpeed) ||
					!lastDensity.equalsIgnoreCase(particleDensity) ||
					!lastDirection.equalsIgnoreCase(particleDirection)){
					
					// The same change check as the edge directions guards the random rebuild.
					lastSpeed = particleSpeed;
					lastDensity = particleDensity;
					lastDirection = particleDirection;

					particleLayerB.q();
					particleLayerC.q();
					particleLayerA.q();
			emitterA =
				new org.andengine.c.b.a_2(spawnAreaCenter,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture1,
			        this.getVertexBufferManager());
		    emitterA.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    // emitterA's twelve one-unit c.a windows from 0 to 12 alternate between 0 to 1 and 1
		    // to 0. They end exactly at the 12 passed to c.c.
		    emitterA.a(new org.andengine.c.b.c.c(12f));
		    emitterA.a(new org.andengine.c.b.b.e(0.8f, 1.2f));
		    // Half the normal-tier speeds fill both pairs. Under the normal preset this is (-95,
		    // 115, -95, 115).
		    emitterA.a(new org.andengine.c.b.b.f(-normalSpeedX/2, normalSpeedY/2, -normalSpeedX/2, normalSpeedY/2));
		    emitterA.a(new org.andengine.c.b.c.a(0f, 1f, 0f, 1f));
		    emitterA.a(new org.andengine.c.b.c.a(1f, 2f, 1f, 0f));
		    emitterA.a(new org.andengine.c.b.c.a(2f, 3f, 0f, 1f));
		    emitterA.a(new org.andengine.c.b.c.a(3f, 4f, 1f, 0f));
		    emitterA.a(new org.andengine.c.b.c.a(4f, 5f, 0f, 1f));
		    emitterA.a(new org.andengine.c.b.c.a(5f, 6f, 1f, 0f));
		    emitterA.a(new org.andengine.c.b.c.a(6f, 7f, 0f, 1f));
		    emitterA.a(new org.andengine.c.b.c.a(7f, 8f, 1f, 0f));
		    emitterA.a(new org.andengine.c.b.c.a(8f, 9f, 0f, 1f));
		    
		    emitterA.a(new org.andengine.c.b.c.a(9f, 10f, 1f, 0f));
		    emitterA.a(new org.andengine.c.b.c.a(10f, 11f, 0f, 1f));
		    emitterA.a(new org.andengine.c.b.c.a(11f, 12f, 1f, 0f));
		    
		    particleLayerB.b(emitterA);
		    emitterB =
				new org.andengine.c.b.a_2(spawnAreaCenter,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture2,
			        this.getVertexBufferManager());
		    emitterB.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    // emitterB takes half the fast-tier speeds, (-160, 200, -160, 200) under the fast
		    // preset. Its ten two-unit windows run from 0 to 20, matching its 20.
		    emitterB.a(new org.andengine.c.b.c.c(20f));
		    emitterB.a(new org.andengine.c.b.b.e(0.8f, 1.2f));
		    emitterB.a(new org.andengine.c.b.b.f(-fastSpeedX/2, fastSpeedY/2, -fastSpeedX/2, fastSpeedY/2));
		    emitterB.a(new org.andengine.c.b.c.a(0, 2f, 0f, 1f));
		    emitterB.a(new org.andengine.c.b.c.a(2f, 4f, 1f, 0f));
		    emitterB.a(new org.andengine.c.b.c.a(4f, 6f, 0f, 1f));
		    emitterB.a(new org.andengine.c.b.c.a(6f, 8f, 1f, 0f));
		    emitterB.a(new org.andengine.c.b.c.a(8f, 10f, 0f, 1f));
		    emitterB.a(new org.andengine.c.b.c.a(10f, 12f, 1f, 0f));
		    emitterB.a(new org.andengine.c.b.c.a(12f, 14f, 0f, 1f));
		    emitterB.a(new org.andengine.c.b.c.a(14f, 16f, 1f, 0f));
		    emitterB.a(new org.andengine.c.b.c.a(16f, 18f, 0f, 1f));
		    emitterB.a(new org.andengine.c.b.c.a(18f, 20f, 1f, 0f));
		    
		    particleLayerB.b(emitterB);
		
		    emitterC =
				new org.andengine.c.b.a_2(spawnAreaCenter,
			        particleMinLifetime, particleMaxLifetime, particleMinCount, particleTexture3,
			        this.getVertexBufferManager());
		    emitterC.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    // emitterC takes half the slow-tier speeds with the second pair reversed, (-30, 50,
		    // 30, -50) under the slow preset. Its six two-unit windows run from 0 to 12.
		    emitterC.a(new org.andengine.c.b.c.c(12f));
		    emitterC.a(new org.andengine.c.b.b.e(0.8f, 1.2f));
		    emitterC.a(new org.andengine.c.b.b.f(-slowSpeedX/2, slowSpeedY/2, slowSpeedX/2, -slowSpeedY/2));
		    emitterC.a(new org.andengine.c.b.c.a(0f, 2f, 0f, 1f));
		    emitterC.a(new org.andengine.c.b.c.a(2f, 4f, 1f, 0f));
		    emitterC.a(new org.andengine.c.b.c.a(4f, 6f, 0f, 1f));
		    emitterC.a(new org.andengine.c.b.c.a(6f, 8f, 1f, 0f));
		    emitterC.a(new org.andengine.c.b.c.a(8f, 10f, 0f, 1f));
		    emitterC.a(new org.andengine.c.b.c.a(10f, 12f, 1f, 0f));
		    
		    particleLayerC.b(emitterC);

		}
			}
		}
}
