/*
 * Draws one sprite repeated across the camera's visible area, shifted by a scroll offset scaled by
 * stepX and stepY.
 */
package com.vellalia.ramalivewallpaper;

import org.andengine.b.a.a_2;

public class RepeatingTile {

    final float stepX;
    final float stepY;
    final Boolean repeatX;
    final Boolean repeatY;
    final Boolean cullOutside;
    final org.andengine.c.d.a sprite;

    public RepeatingTile(float stepX, float stepY, org.andengine.c.d.a sprite) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.repeatX = true;
        this.repeatY = true;
        this.cullOutside = false;
        this.sprite = sprite;
    }

    public void draw(org.andengine.opengl.util.e glState, float offsetX, float offsetY, a_2 camera) {
        glState.j();
        float screenWidth = camera.e();
        float screenHeight = camera.f();
        float tileWidth = this.sprite.n_();
        float tileHeight = this.sprite.o_();
        float x = this.stepX * offsetX;
        // move the start back so the first tile covers the screen edge
        if (this.repeatX) {
            // Java's float % keeps the dividend's sign, and the loop then subtracts until x is at
            // most zero, leaving x in (-tileWidth, 0]; for stepX 100, offsetX 0.5 and width 64, x
            // goes 50, 50, -14.
            for (x %= tileWidth; x > 0.0F; x -= tileWidth) {
            }
        }

        float y = this.stepY * offsetY;
        if (this.repeatY) {
            for (y %= tileHeight; y > 0.0F; y -= tileHeight) {
            }
        }

        boolean culled = false;
        if (this.cullOutside) {
            if (!this.repeatX && (y + 2.0F * tileHeight < 0.0F || y > screenHeight)) {
                culled = true;
            }

            if (!this.repeatY && (x + 2.0F * tileWidth < 0.0F || x > screenWidth)) {
                culled = true;
            }
        }

        if (!culled) {
            glState.a(x, y, 0.0F);
            // draw one column per step to the right, each column filled downwards
            do {
                this.sprite.a(glState, camera);
                if (this.repeatY) {
                    float columnY = y;
                    // After the column's first sprite, tiles are added until columnY reaches
                    // screenHeight; with y -14, height 64 and screen 200 that is 1 + 4 tiles.
                    do {
                        glState.a(0.0F, tileHeight, 0.0F);
                        columnY += tileHeight;
                        this.sprite.a(glState, camera);
                    } while (columnY < screenHeight);
                    // The values passed to glState.a in the column sum to columnY - y, so this
                    // passes their negative and brings the vertical total back to zero.
                    glState.a(0.0F, -columnY + y, 0.0F);
                }
                glState.a(tileWidth, 0.0F, 0.0F);
                x += tileWidth;
            } while (this.repeatX && x < screenWidth);
        }

        glState.k();
    }
}
