/*
 * Contract for a named native call; throwing yields an empty answer.
 */
package org.cocos2dx.lua;

interface IHandler {
	String handle(AppInterface app, String fun, String arg, String key) throws Exception;
}
