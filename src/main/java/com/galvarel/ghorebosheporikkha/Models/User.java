package com.galvarel.ghorebosheporikkha.Models;

public class User {
    public int uid;

    public String firstName;

    public String lastName;
}
