/*
 * Empty class with no members or behaviour.
 */
package com.tornerio.ad;

public class Placeholder {
}
