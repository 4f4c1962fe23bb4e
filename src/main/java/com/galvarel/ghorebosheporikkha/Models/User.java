/*
 * Room entity for a user table: integer key, first and last name.
 */
package com.galvarel.ghorebosheporikkha.Models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class User {
    @PrimaryKey
    public int uid;

    public String firstName;

    public String lastName;
}
