/*
 * Holds a TokenResponse payload in a public field named original.
 */
package com.galvarel.ghorebosheporikkha.Models;

import com.galvarel.ghorebosheporikkha.network.TokenResponse;

public class UR{
    public TokenResponse original;
}
