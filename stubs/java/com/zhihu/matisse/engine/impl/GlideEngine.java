// Stand-in for Matisse (com.zhihu.matisse): the engine that draws the picker's thumbnails with Glide. The
// system's picker that the stand-in hands on to draws its own, so there is nothing for it to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
