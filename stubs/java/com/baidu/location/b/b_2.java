/*
 * Stand-in: an obfuscated marker interface of the Baidu location SDK, which the project's own
 * com.baidu.location.Address implements.
 */
package com.baidu.location.b;

public interface b_2 {
}
