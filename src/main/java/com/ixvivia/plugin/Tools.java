/*
 * Converts between JSON strings and HashMaps with Jackson, creating a new ObjectMapper on every
 * call. Parse and serialize failures are printed and replaced with a default: an empty map for
 * parsing and an empty string for serializing.
 */
package com.ixvivia.plugin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class Tools { 
	
	public static HashMap<String, Object> JsonStringToMap(String jsonStr) {
		ObjectMapper objectMapper = new ObjectMapper();
		HashMap<String, Object> rs = new HashMap<String, Object>();
		try {
			// With a raw HashMap target, nested objects become LinkedHashMaps, arrays become
			// ArrayLists, and numbers become Integer, Long or Double according to their form.
			rs = objectMapper.readValue(jsonStr, HashMap.class);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rs;
	}
	
	public static HashMap<String, String> JsonStringToStringMap(String jsonStr) {
		ObjectMapper objectMapper = new ObjectMapper();
		HashMap<String, String> rs = new HashMap<String, String>();
		try {
			// The TypeReference keeps the String value type, which would otherwise be lost to type
			// erasure.
			rs = objectMapper.readValue(jsonStr, new TypeReference<HashMap<String, String>>() {});
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rs;
	}
	
	public static String MapToJsonString(HashMap<String, Object> hm) {
		ObjectMapper objectMapper = new ObjectMapper();
		String rs = "";
		try {
			rs = objectMapper.writeValueAsString(hm);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return rs;
	}

}
