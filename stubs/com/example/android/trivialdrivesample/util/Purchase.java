// Stand-in for the in-app billing helper (Google Play billing is not reachable here): an owned item.
package com.example.android.trivialdrivesample.util;

/**
 * Empty, unlike the sample's Purchase, which holds the item's sku and token.
 */
public class Purchase {
}
