/*
 * Empty interface; implementing it adds no members or behaviour.
 */
package com.melvarex.base.av.cover

interface ICover {
}
