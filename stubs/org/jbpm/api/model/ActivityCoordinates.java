// In-memory stand-in for jBPM 4.
package org.jbpm.api.model;

/** Named as jBPM's getters. */
public record ActivityCoordinates(int getX, int getY, int getWidth, int getHeight) {
}
