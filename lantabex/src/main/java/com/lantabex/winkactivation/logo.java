package com.lantabex.winkactivation;

/**
 * Anchors the lookup of the window icons, which lie at the root of the resources.
 */
public class logo
{
}
