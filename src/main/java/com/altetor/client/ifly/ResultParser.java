package com.altetor.client.ifly;

/** The same parser under the name the word and listening screens use. */
public class ResultParser extends XmlResultParser {
}
