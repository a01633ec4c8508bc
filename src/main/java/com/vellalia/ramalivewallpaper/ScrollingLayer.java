/*
 * A colored layer that keeps a scroll offset and a list of RepeatingTile objects, drawing every
 * tile after its own base drawing.
 */
package com.vellalia.ramalivewallpaper;

import java.util.ArrayList;

import org.andengine.b.a.a_2;

public class ScrollingLayer extends org.andengine.c.c.a.a {

    protected float offsetX;
    protected float offsetY;
    private int count;

    private final ArrayList<RepeatingTile> tiles = new ArrayList<RepeatingTile>();

    public ScrollingLayer(float red, float green, float blue) {
        super(red, green, blue);
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void addTile(RepeatingTile tile) {
        this.tiles.add(tile);
        // count mirrors the list size and bounds the draw loop, so tiles must be added only
        // through addTile.
        ++this.count;
    }

    @Override
    public void a(org.andengine.opengl.util.e glState, a_2 camera) {
        super.a(glState, camera);
        // Copied once so every tile in one pass uses the same offset pair.
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;

        for (int index = 0; index < this.count; ++index) {
            this.tiles.get(index).draw(glState, offsetX, offsetY, camera);
        }

    }
}
