/*
 * Chooses which library handler RequestClientImpl wraps a ResponseCallback in.
 */
package com.quameren.emaintainforseller.net.request;

public enum ResponseType {
	JSON, Binary, File;
}
