package com.ixrerel.dravifen.model;

/**
 * The name the old HomeFragment gives a home topic tab; it is the same thing as TopicItem.
 */
public class Topic extends TopicItem {
}
