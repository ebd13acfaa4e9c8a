package com.ixrerel.dravifen.model;

/**
 * The name SpecialFragment gives a product row; it is the same thing as ProductItem.
 */
public class Product extends ProductItem {
}
