/*
 * Field-less plain class; equality is by identity, so two separate instances never compare equal.
 */
package com.altetor.client.bean.event

class FinisDubEvent {
}
