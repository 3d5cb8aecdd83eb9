// In-memory stand-in for jBPM 4.
package org.jbpm.api.identity;

/** Named as jBPM's getters. */
public record User(String getId, String getGivenName, String getFamilyName, String getBusinessEmail) {
}
