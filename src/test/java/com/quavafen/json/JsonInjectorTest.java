/*
 * Exercises JsonInjector's annotation-driven mapping. The Car and Owner fields carry JSONInject
 * keys, default values, a parent object, an element class for lists and a flag that keeps a field
 * out of the output. parseObject and parseList fill instances from org.json values, and
 * toJsonObject and toJsonArray write them back. The second test parses CAR and checks what
 * survives that round trip.
 */
package com.quavafen.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class JsonInjectorTest {

    public static class Car {
        @JSONInject(key = "name") String name;
        @JSONInject(key = "brand", defaultValue = "unnamed") String brand;
        @JSONInject(key = "seats", defaultValue = "4") int seats;
        @JSONInject(key = "price", parentKey = "info") long price;
        @JSONInject(key = "rate", defaultValue = "1.5") float rate;
        @JSONInject(key = "used", defaultValue = "true") boolean used;
        @JSONInject(key = "owner") Owner owner;
        @JSONInject(key = "list", arrayClass = Owner.class) ArrayList<Owner> list;
        @JSONInject(key = "secret", ignoreToJSON = true) String secret;
    }

    public static class Owner {
        @JSONInject(key = "n") String n;
    }

    /**
     * org.json's lenient parser accepts the single quotes and unquoted keys. brand, seats, rate
     * and used are absent, so their defaults apply, and price sits under info so that parentKey is
     * exercised.
     */
    private static final String CAR = "{name:'A',info:{price:9},owner:{n:'o'},list:[{n:'x'},{n:'y'}],secret:'s'}";

    @Test
    public void parsesObjectsAndLists() throws Exception {
        Car car = (Car) JsonInjector.parseObject(Car.class, new JSONObject(CAR));
        assertEquals("A", car.name);
        assertEquals("unnamed", car.brand);
        assertEquals(4, car.seats);
        assertEquals(9, car.price);
        assertEquals(1.5f, car.rate, 0);
        assertTrue(car.used);
        assertEquals("o", car.owner.n);
        assertEquals(2, car.list.size());
        assertEquals("y", car.list.get(1).n);
        assertEquals("s", car.secret);

        // The trailing 7 is not an object, and the test expects it to be dropped, leaving two
        // cars. The second car has no name, so that String stays null, while seats and used come
        // from the JSON instead of the defaults.
        List<?> cars = JsonInjector.parseList(Car.class, new JSONArray("[" + CAR + ",{seats:2,used:false},7]"));
        assertEquals(2, cars.size());
        assertEquals(2, ((Car) cars.get(1)).seats);
        assertFalse(((Car) cars.get(1)).used);
        assertNull(((Car) cars.get(1)).name);
        // An empty array yields null rather than an empty list.
        assertNull(JsonInjector.parseList(Car.class, new JSONArray()));
    }

    @Test
    public void writesBackWithoutIgnoredFields() throws Exception {
        Car car = (Car) JsonInjector.parseObject(Car.class, new JSONObject(CAR));
        JSONObject json = JsonInjector.toJsonObject(car);
        assertEquals("A", json.getString("name"));
        assertEquals(4, json.getInt("seats"));
        assertEquals(9, json.getJSONObject("info").getLong("price"));
        assertEquals("o", json.getJSONObject("owner").getString("n"));
        assertEquals("y", json.getJSONArray("list").getJSONObject(1).getString("n"));
        assertFalse(json.has("secret"));

        // Null fields of a fresh Car are left out of the output, not written as JSON null.
        JSONObject empty = JsonInjector.toJsonObject(new Car());
        assertFalse(empty.has("name") || empty.has("owner") || empty.has("list"));
        JSONArray array = JsonInjector.toJsonArray(car.list);
        assertEquals("x", array.getJSONObject(0).getString("n"));
        // An object that is not a collection gives null.
        assertNull(JsonInjector.toJsonArray(car));
    }
}
