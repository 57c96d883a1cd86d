#!/usr/bin/env python3
"""Compile-time only: copies a class out of a jar without one method, for javac's -Xbootclasspath/p.
android-all 15 carries the hidden API `public void android.content.Context.destroy()`, which the public
SDK does not have; the app's screens declare their own `protected void destroy()`.
Usage: hide-method.py JAR CLASS METHOD DESCRIPTOR OUTDIR"""
import os, struct, sys, zipfile

jar, cls, name, desc, out = sys.argv[1:6]
data = zipfile.ZipFile(jar).read(cls.replace('.', '/') + '.class')
pos = 10
utf8 = {}
i, count = 1, struct.unpack('>H', data[8:10])[0]
sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
while i < count:
    tag = data[pos]
    if tag == 1:
        n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
        utf8[i] = data[pos + 3:pos + 3 + n].decode('utf-8', 'replace')
        pos += 3 + n
    else:
        pos += 1 + sizes[tag]
    i += 2 if tag in (5, 6) else 1
pos += 6
pos += 2 + 2 * struct.unpack('>H', data[pos:pos + 2])[0]


def members(p):
    """Returns the (start, end, name, descriptor) of each field or method from p, and the end."""
    n = struct.unpack('>H', data[p:p + 2])[0]
    p += 2
    found = []
    for _ in range(n):
        start = p
        nm, ds, ac = struct.unpack('>HHH', data[p + 2:p + 8])
        p += 8
        for _ in range(ac):
            p += 6 + struct.unpack('>I', data[p + 2:p + 6])[0]
        found.append((start, p, utf8[nm], utf8[ds]))
    return found, p


_, pos = members(pos)
methods_at = pos
methods, end = members(pos)
keep = [m for m in methods if (m[2], m[3]) != (name, desc)]
body = b''.join(data[s:e] for s, e, _, _ in keep)
patched = data[:methods_at] + struct.pack('>H', len(keep)) + body + data[end:]
path = os.path.join(out, cls.replace('.', '/') + '.class')
os.makedirs(os.path.dirname(path), exist_ok=True)
open(path, 'wb').write(patched)
