// Stand-in for the game engine's vertex buffer manager, which sprites and particle systems take;
// with no GL here it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferManager
{
}
