/*
 * Defines a scene type whose package-private draw method takes no arguments and does nothing.
 */
package com.elmevik.airliners;

public class Scene {
    void draw() {}
}
