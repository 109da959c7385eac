/*
 * An empty class with no state or behaviour.
 */
package com.weldara.liondragon;

public class DebugLD {
}
