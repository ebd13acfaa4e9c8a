package com.ixrerel.dravifen.model;

/**
 * The name the old HomeFragment gives a home-list product row; it is the same thing as ProductItem.
 */
public class HomeItem extends ProductItem {
}
